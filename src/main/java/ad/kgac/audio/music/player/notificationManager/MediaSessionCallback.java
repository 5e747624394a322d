/*
 * Turns media-session transport commands into calls on the PlayerFragment held by
 * MediaPlayerService, then redraws the service's notification with the action to offer next. Play
 * and pause update the notification at once. Fast forward, rewind, next and previous post one of
 * the small updater runnables with a 100 ms delay, and each of those shows the pause action. The
 * player is touched only when service.fragment is non-null. The play, pause, next and previous
 * handlers swallow any Exception, including one thrown while building the notification.
 */
package ad.kgac.audio.music.player.notificationManager;

import app.audio.music.player.R;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;

import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

class MediaSessionCallback extends MediaSessionCompat.Callback {
    final MediaPlayerService service;

    MediaSessionCallback(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void onFastForward() {
        super.onFastForward();
        Log.d("MediaService", "onFastForward");
        PlayerFragment fragment = this.service.fragment;
        // Fast forward is handled as if the current track had completed. The delayed notification
        // update below is posted even when there is no fragment.
        if (fragment != null) {
            fragment.playerListener.onComplete();
        }

        (new Handler()).postDelayed(new FastForwardNotificationUpdater(this), 100L);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            PlayerFragment fragment = this.service.fragment;
            if (fragment != null) {
                // togglePlayback flips the playback state rather than forcing a pause; afterwards
                // the notification offers the play action.
                fragment.togglePlayback();
                service.showNotification(service.createAction(R.drawable.ic_play_notif, "Play", NotificationActions.actionPlay));
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onPlay() {
        super.onPlay();

        try {
            Log.d("MediaService", "onPlay");
            PlayerFragment fragment = this.service.fragment;
            if (fragment != null) {
                // skipToggle suppresses one toggle. When it is set, a play command only clears the
                // flag and refreshes the notification, leaving playback as it is; the next play
                // command toggles again.
                if (!fragment.skipToggle) {
                    fragment.togglePlayback();
                }

                fragment.skipToggle = false;
                service.showNotification(service.createAction(R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onRewind() {
        super.onRewind();
        Log.d("MediaService", "onRewind");
        PlayerFragment fragment = this.service.fragment;
        if (fragment != null) {
            // As with fast forward, the delayed notification refresh is posted whether or not a
            // fragment exists.
            fragment.playerListener.rewind();
        }

        (new Handler()).postDelayed(new RewindNotificationUpdater(this), 100L);
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();

        try {
            PlayerFragment fragment = this.service.fragment;
            if (fragment != null) {
                // This handler passes 2 to skipTrack and onSkipToPrevious passes 3. The
                // notification refresh is posted only when a fragment exists.
                fragment.skipTrack(2);
                (new Handler()).postDelayed(new NextNotificationUpdater(this), 100L);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();

        try {
            PlayerFragment fragment = this.service.fragment;
            if (fragment != null) {
                fragment.skipTrack(3);
                (new Handler()).postDelayed(new PreviousNotificationUpdater(this), 100L);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Stop and seek only defer to the base class, whose default handlers are empty, so these
     * commands do not reach the player.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSeekTo(long position) {
        super.onSeekTo(position);
    }
}
