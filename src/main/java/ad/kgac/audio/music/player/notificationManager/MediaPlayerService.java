/*
 * Mirrors the player fragment's static playback state into a media session and a media-style
 * notification with previous, play/pause and next buttons. A host reaches the service through
 * LocalBinder and calls attachPlayer; a start command instead fetches the fragment from the home
 * activity. On both paths the service becomes the fragment's playback callbacks, rebuilds the
 * session and then handles the intent's action. Notification buttons are PendingIntents that start
 * this service with action strings. handleIntent turns these into transport calls on the session's
 * controller, and those calls reach MediaSessionCallback.
 */
package ad.kgac.audio.music.player.notificationManager;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.activities.PreferenceHelper;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import ad.kgac.audio.music.player.interfaces.PlayerFragmentProvider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public class MediaPlayerService extends Service implements PlayerFragment.PlaybackCallbacks {
    /**
     * This is the main player used for playing the songs
     */
    private MediaPlayer player;

    /**
     * Media session that publishes the current playback
     */
    private MediaSessionCompat session;

    /**
     * This is the media controller which controls the main media player
     */
    private MediaControllerCompat controller;
    /**
     * Set only by attachPlayer, which reads the fragment from it.
     */
    private PlayerFragmentProvider host;
    private boolean initialized = false;
    private NotificationManager notificationManager;
    /**
     * The player UI that supplies the title text and album art. It is null until attachPlayer or
     * onStartCommand finds it, and both session methods do nothing while it is null.
     */
    PlayerFragment fragment;
    /**
     * Intent from the latest bind. attachPlayer replays it so that an action sent with the bind is
     * handled once the player is attached.
     */
    Intent startIntent;

    /**
     * Name, id and description of the single channel used on API 26 and above. The id is also
     * passed to the notification builder on those versions.
     */
    String channelName = "my_package_channel";
// The id of the channel.
    String channelId = "my_package_channel_1";
    String channelDescription = "my_package_first_channel";





    /**
     * Registers the notification channel on API 26 and above, where a notification must name a
     * channel; on older versions it does nothing. It reads notificationManager, so
     * showNotification assigns that field first. Creating a channel whose id already exists
     * updates that channel's name and description and does not add a second one.
     */
    private void createChannel()
    {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
        {
            NotificationChannel mChannel =
                    null;

                mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);


            // Configure the notification channel.
            mChannel.setDescription(channelDescription);


            notificationManager.createNotificationChannel(mChannel);

        }

    }
    /**
     * No-argument constructor so the system can create the service.
     */
    public MediaPlayerService() {
    }

    /**
     * Builds a new session from the fragment's current track and album art, releasing the one it
     * replaces. With no fragment it does nothing, and session and controller keep their earlier
     * values.
     */
    private void setupMediaSession() {
        if (fragment != null) {
            // Makes this service the fragment's PlaybackCallbacks, whose updatePlayPauseAction it
            // implements. Both callers set this too, so setup also works when called on its own.
            fragment.playbackCallbacks = this;
            // Media button events for the session go to the support library's MediaButtonReceiver
            // component in this package.
            ComponentName mediaButtonReceiver = new ComponentName(this.getPackageName(), MediaButtonReceiver.class.getName());
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(mediaButtonReceiver);
            // Keeps a reference to the fragment's static player; the state code below reads
            // PlayerFragment.mediaPlayer directly.
            player = PlayerFragment.mediaPlayer;
            // Each start command or attach builds a new session, so the old one is released first
            // and only one stays live.
            if (session != null) {
                session.release();
            }
            // After creation, the flags ask the session to handle both media buttons and transport
            // controls.
            session = new MediaSessionCompat(this.getApplication(), "sample session", mediaButtonReceiver, null);
//       Seting the session MetaData
            session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            MediaMetadataCompat.Builder positionBuilder = new MediaMetadataCompat.Builder();

            // A local track gives a title and artist from its Song. A remote track gives only a
            // title, with an empty artist. With no current track, the metadata carries no text.
            if(PlayerFragment.isLocalTrack) {
                if(PlayerFragment.currentSong!=null) {

                    positionBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentSong.getTitle());
                    positionBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerFragment.currentSong.getArtist());
                }
            }else
            {
                if(PlayerFragment.currentRemoteTrack!=null) {
                    positionBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentRemoteTrack.getTitle());
                    positionBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");
                }
            }
            // Art is added only when the view exists, holds a drawable, and that drawable gives a
            // non-null bitmap.
            if(fragment.albumArt!=null)
            {
                if(fragment.albumArt.getDrawable()!=null)
                if(((BitmapDrawable)fragment.albumArt.getDrawable()).getBitmap()!=null)
                positionBuilder
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, ((BitmapDrawable) fragment.albumArt.getDrawable()).getBitmap());

            }
            // Controllers and the media notification read the title, artist and art from this
            // metadata.
            session.setMetadata(positionBuilder.build());

//     Show current player's state in compact session controller as at time of service start

            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();

            // These five actions are the ones the session tells controllers it supports.
            stateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_PLAY_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);


            // The state is playing or paused, taken from the player at this moment, with unknown
            // position and speed 1. With no player, or if isPlaying throws, no state is set on the
            // builder.
            try {
                if (PlayerFragment.mediaPlayer != null) {
                    stateBuilder.setState((PlayerFragment.mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED), PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.setPlaybackState(stateBuilder.build());
            // An active session receives media buttons and is visible to controllers.
            session.setActive(true);


//     Controller that controls the state of session
            controller = session.getController();

            // The controller fetched just above sends to this session, so the transport calls in
            // handleIntent arrive at this callback, which is given this service.
            session.setCallback(new MediaSessionCallback(this));
        }
    }

    /**
     * Refreshes metadata and state on the existing session. It expects setupMediaSession to have
     * created the session; art is added only when the album art view holds a bitmap.
     */
    void updateMediaSession() {
        // Repeats the metadata and state steps of setupMediaSession on the existing session,
        // without releasing it or replacing its callback or controller.
        if (fragment != null) {
//       Seting the session MetaData
            session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            MediaMetadataCompat.Builder positionBuilder = new MediaMetadataCompat.Builder();
            if(PlayerFragment.isLocalTrack) {

                if(PlayerFragment.currentSong!=null)
                {

                    positionBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentSong.getTitle());
                    positionBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerFragment.currentSong.getArtist());

                }


            }else
            {
                if(PlayerFragment.currentRemoteTrack!=null){
                    positionBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentRemoteTrack.getTitle());

                    positionBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");

                }



            }

            // Here the drawable's type is checked with instanceof, so a drawable that is not a
            // bitmap simply leaves the art out. The albumArt view itself is dereferenced without a
            // null check.
            if(fragment.albumArt.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable)fragment.albumArt.getDrawable()).getBitmap()!=null) {

                try {
                    positionBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, ((BitmapDrawable) fragment.albumArt.getDrawable()).getBitmap());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            session.setMetadata(positionBuilder.build());
//     Show current player's state in compact session controller as at time of service start

            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();

            stateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY |
                            PlaybackStateCompat.ACTION_PAUSE |
                            PlaybackStateCompat.ACTION_PLAY_PAUSE |
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);

            try {
                if (PlayerFragment.mediaPlayer != null) {
                    stateBuilder.setState((PlayerFragment.mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED), PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.setPlaybackState(stateBuilder.build());
            session.setActive(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Kept so attachPlayer can act on this intent's action later. Every bind returns a new
        // binder that leads to this same service instance.
        startIntent = intent;
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        try {
            // The fragment is reached through the static activity held by PlayerFragment. If that
            // activity is null or not a HomeActivity, the exception is printed and fragment keeps
            // its earlier value.
            fragment = ((HomeActivity) PlayerFragment.activity).getPlayerFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragment != null) {
            fragment.playbackCallbacks = this;
        }
        // The session is rebuilt before the intent is handled, so a button press acts through the
        // controller of the new session.
        setupMediaSession();
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            // The manager is fetched here because showNotification may never have run. Cancelling
            // id 1 removes the playback notification when the app's task is removed.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(1);
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Releases the session, if setupMediaSession built one.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        if (session != null) {
            session.release();
        }
        return super.onUnbind(intent);
    }

    /**
     * Entry point for a bound host. It takes the fragment from the host, then runs the same
     * sequence as onStartCommand using the intent saved at bind time.
     */
    public void attachPlayer(PlayerFragmentProvider host) {
        this.host = host;
        fragment = this.host.getPlayerFragment();
        if (fragment != null) {
            fragment.playbackCallbacks = this;
        }
        setupMediaSession();
        handleIntent(startIntent);
    }

    private void handleIntent(Intent intent) {
        // A null intent, or one with no action, is ignored.
        if (intent == null || intent.getAction() == null)
            return;

        String action = intent.getAction();

        // Actions are matched ignoring case, and each needs a controller, so nothing happens until
        // setupMediaSession has run with a fragment. The play, pause, previous, next and stop
        // strings must match the ones given to createAction and to the delete intent.
        if (controller != null && action.equalsIgnoreCase("action_play")) {
            controller.getTransportControls().play();

        } else if (controller != null && action.equalsIgnoreCase("action_pause")) {
            controller.getTransportControls().pause();

        } else
        if (controller != null && action.equalsIgnoreCase("action_fast_foward")) {
            controller.getTransportControls().fastForward();

        } else
        if (controller != null && action.equalsIgnoreCase("action_rewind")) {
            controller.getTransportControls().rewind();

        } else
        if (controller != null && action.equalsIgnoreCase("action_previous")) {
            controller.getTransportControls().skipToPrevious();

        }else if(controller != null && action.equalsIgnoreCase("action_next")) {
            controller.getTransportControls().skipToNext();

        } else if (controller!=null && action.equalsIgnoreCase("action_stop")) {
            controller.getTransportControls().stop();

        }
    }

    /**
     * Builds and posts the media notification with previous, the given play/pause action and next,
     * then refreshes the session. It reads the session token, so setupMediaSession must already
     * have built a session.
     */
    void showNotification(android.support.v4.app.NotificationCompat.Action pauseplay) {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and above the channel must exist before posting, and createChannel uses the
        // manager assigned just above.
        createChannel();


        android.support.v4.media.app.NotificationCompat.MediaStyle mediaStyle = new android.support.v4.media.app.NotificationCompat.MediaStyle();

        // Index 1 is the play/pause action, the second one added, so the compact view shows only
        // that button.
        mediaStyle.setShowActionsInCompactView(1);
        // Linking the session token ties this notification to the session for system media
        // controls.
        mediaStyle.setMediaSession(session.getSessionToken());

        Intent stopIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
        stopIntent.setAction("action_stop");
        // Swiping the notification away sends action_stop to this service. Each createAction
        // intent also uses request code 1 for this service, but they remain separate
        // PendingIntents because their actions differ.
        PendingIntent deleteIntent = PendingIntent.getService(getApplicationContext(), 1, stopIntent, 0);

        String artist = "";
        // The artist stays empty for remote tracks; for local tracks it comes from
        // PlayerFragment.currentSong.
        if (fragment != null && PlayerFragment.isLocalTrack) {
            artist = PlayerFragment.currentSong.getArtist();
        }
Intent intent = new Intent(this, HomeActivity.class);

        // Tapping the notification body opens HomeActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Bitmap artWork;
        // Any failure to read the bitmap, such as a drawable that is not a BitmapDrawable or a
        // missing fragment, ends with artWork null, and the bundled default image below is used
        // instead.
        try {
            artWork = ((BitmapDrawable) fragment.albumArt.getDrawable()).getBitmap();

        } catch (Exception e) {
            artWork = null;
            e.printStackTrace();
        }
        if (artWork == null) {
            artWork = BitmapFactory.decodeResource(getResources(), R.drawable.ic_defaultmusic);
        }

        // The theme colour saved in preferences tints the notification.
        int color = PreferenceHelper.loadInt("pref_theme_color",getApplicationContext());
        android.support.v4.app.NotificationCompat.Builder builder;

        // On API 26 and above the builder is given the channel id; older versions use the
        // constructor without a channel. The two chains are otherwise identical, so a change to
        // one must also be made to the other.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            builder = new android.support.v4.app.NotificationCompat.Builder(this, channelId)
                    .setStyle(mediaStyle)
                    .setSmallIcon(R.drawable.ic_music_notify)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDeleteIntent(deleteIntent)
                    .addAction(createAction(R.drawable.ic_skip_previous_notif, "Previous", "action_previous"))
                    .addAction(pauseplay)
                    .addAction(createAction(R.drawable.ic_skip_next_notif, "Next", "action_next"))
                    .setContentTitle(fragment.titleView.getText())
                    .setContentText(artist)
                    .setLargeIcon(artWork)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setColor(color)
                    .setOngoing(true)


                    .setContentIntent(contentIntent);

        }else
        {
             builder = new android.support.v4.app.NotificationCompat.Builder(this)
                    .setStyle(mediaStyle)
                    .setSmallIcon(R.drawable.ic_music_notify)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDeleteIntent(deleteIntent)
                    .addAction(createAction(R.drawable.ic_skip_previous_notif, "Previous", "action_previous"))
                    .addAction(pauseplay)
                    .addAction(createAction(R.drawable.ic_skip_next_notif, "Next", "action_next"))
                    .setContentTitle(fragment.titleView.getText())
                    .setContentText(artist)
                    .setLargeIcon(artWork)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setColor(color)
                    .setOngoing(true)


                    .setContentIntent(contentIntent);

        }


        builder.build();


        try {
            // Posting with id 1 replaces the previous playback notification instead of adding
            // another; onTaskRemoved cancels the same id.
            notificationManager.notify(1, builder.build());


        } catch (Exception e) {
            e.printStackTrace();
        }


        // The session is refreshed after posting so that its metadata and state follow the current
        // track and player.
        updateMediaSession();
    }

    /**
     * Called through PlaybackCallbacks. It shows Pause while the player is playing and Play
     * otherwise, including when there is no player, then rebuilds and reposts the whole
     * notification.
     */
    @Override
    public void updatePlayPauseAction() {

        android.support.v4.app.NotificationCompat.Action playPauseAction = null;
        if (PlayerFragment.mediaPlayer != null && PlayerFragment.mediaPlayer.isPlaying()) {
            playPauseAction = createAction(R.drawable.ic_pause_notif, "Pause", "action_pause");
        } else {
            playPauseAction = createAction(R.drawable.ic_play_notif, "Play", "action_play");
        }


        showNotification(playPauseAction);
    }

    /**
     * Wraps an action string in a PendingIntent that starts this service. onStartCommand then
     * passes the intent to handleIntent, which triggers the matching transport control.
     */
    final android.support.v4.app.NotificationCompat.Action createAction(int icon, String title, String intentAction) {
        Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
        intent.setAction(intentAction);
        // With flags 0, a PendingIntent that already matches is reused as it stands.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
        android.support.v4.app.NotificationCompat.Action.Builder actionBuilder = new android.support.v4.app.NotificationCompat.Action.Builder(icon, title, pendingIntent);
        return actionBuilder.build();
    }

    /**
     * Returned from onBind so a client in the same process can get this instance directly and call
     * attachPlayer.
     */
    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }
}
