/*
 * Plays the shared queue and draws both the mini player and the full player. startTrack reads the
 * queue item at HomeActivity.queuePosition, takes its title, source, art and duration from its
 * Song or RemoteTrack, and publishes them on HomeActivity's static fields. It also resets both
 * seek bars and the favorite icon, then has the single static MediaPlayer prepare the source
 * asynchronously. togglePlayback, skipTrack and the favorite methods act on that same queue
 * position, and two timer tasks update progress every second. The host must be a HomeActivity
 * implementing PlayerListener, and the view must exist before startTrack runs.
 */
package app.audio.music.player.fragments.PlayerFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.model.RemoteTrack;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.model.TrackItem;
import ad.kgac.audio.music.player.snappyrecyclerview.AlbumAdapter;
import ad.kgac.audio.music.player.snappyrecyclerview.SnappyRecyclerView;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Timer;

/**
 * The player: a mini player bar and the full player in one view. It plays the queue's track at
 * HomeActivity.queuePosition through the shared MediaPlayer and reports to the host through
 * PlayerListener and to the media service through PlaybackCallbacks.
 */
public class PlayerFragment extends Fragment {

    /**
     * A single player reached through a static field; onCreate releases any previous instance
     * before creating a new one.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Cleared by onCreate and by each startTrack.
     */
    public static boolean isReady;
    public static boolean playbackEnded;
    public static boolean replayMode;
    /**
     * True when the current queue item's isSelected flag is set; then currentSong holds the track
     * and currentRemoteTrack is null, and it is the other way round for a remote track.
     */
    public static boolean isLocalTrack;
    public static Song currentSong;
    public static RemoteTrack currentRemoteTrack;
    /**
     * Set on each attach, so it refers to the most recently attached host.
     */
    public static Activity activity;
    /**
     * The mini player's progress bar.
     */
    public static SeekBar progressIndicator;

    public PlayerListener playerListener;
    /**
     * May be null; togglePlayback checks it before use.
     */
    public PlaybackCallbacks playbackCallbacks;
    public boolean skipToggle;
    HomeActivity homeActivity;

    View backgroundLayout;
    View miniPlayer;
    TextView miniTitle;
    ImageView miniPlayButton;
    public View topBar;
    ImageView menuButton;
    public SnappyRecyclerView coverList;
    AlbumAdapter coverAdapter;
    public ImageView albumArt;
    View infoLayout;
    View titleLayout;
    public TextView titleView;
    ImageView favoriteButton;
    View seekLayout;
    SeekBar seekBar;
    TextView currentTimeText;
    TextView totalTimeText;
    View controlsLayout;
    ImageView shuffleButton;
    ImageView previousButton;
    ImageView playButton;
    ProgressBar bufferingProgress;
    ImageView nextButton;
    ImageView repeatButton;

    /**
     * Recomputed in startTrack by scanning HomeActivity.trackGroup for the current track.
     */
    boolean isFavorite;
    boolean playRequested;
    boolean isSeeking;
    long seekStartTime;
    long seekStopTime;
    Pair<String, String> currentTime;
    String backgroundColor = "#263238";
    Handler colorHandler;
    /**
     * Kept so onDestroyView can remove it from colorHandler.
     */
    Runnable colorRunnable;
    /**
     * A daemon Timer made in onViewCreated and cancelled in onDestroyView; a cancelled Timer
     * cannot take new tasks, so each new view creates another.
     */
    Timer progressTimer;

    /**
     * Implemented by the media service, which redraws its notification when playback changes.
     */
    public interface PlaybackCallbacks {
        void updatePlayPauseAction();
    }

    /**
     * Implemented by the host activity.
     */
    public interface PlayerListener {
        void onControlClick();

        void onFullScreenToggled();

        void openSettings();

        void addToPlaylist(TrackItem track);

        void onComplete();

        void onAction();

        void onPlayerAction();

        void onPlayerPrepared();

        void onShuffleEnabled();

        void onShuffleDisabled();

        void playPrevious();

        void rewind();
    }

    /**
     * Matches the player's background to the theme colour on the UI thread.
     */
    class ColorUpdateTask extends AsyncTask<String, Void, Void> {
        /**
         * Captures the outer fragment so the runnable it posts can reach the player.
         */
        final PlayerFragment fragment = PlayerFragment.this;

        @Override
        protected Void doInBackground(String... params) {
            // If the fragment is detached, getActivity returns null and nothing is posted.
            Activity host = fragment.getActivity();
            if (host != null) {
                host.runOnUiThread(new ColorMatchRunnable(this));
            }
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All three fields come from the same context, so the host must be a HomeActivity
        // implementing PlayerListener, or a cast throws.
        activity = (Activity) context;
        homeActivity = (HomeActivity) context;
        playerListener = (PlayerListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Releases the previous player's native resources before the static field is replaced.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // The listeners are registered once per player instance, and startTrack reuses that
        // instance.
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnInfoListener(new BufferingInfoListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        isReady = false;
        playbackEnded = false;
        replayMode = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backgroundLayout = view.findViewById(R.id.player_background);
        miniPlayer = view.findViewById(R.id.mini_player);
        miniTitle = (TextView) view.findViewById(R.id.mini_title);
        miniPlayButton = (ImageView) view.findViewById(R.id.mini_play_btn);
        // The static field is reassigned for each new view, so it always refers to the newest mini
        // player bar.
        progressIndicator = (SeekBar) view.findViewById(R.id.mini_progress);
        topBar = view.findViewById(R.id.player_top_bar);
        menuButton = (ImageView) view.findViewById(R.id.player_menu_btn);
        coverList = (SnappyRecyclerView) view.findViewById(R.id.player_cover_list);
        albumArt = (ImageView) view.findViewById(R.id.player_album_art);
        infoLayout = view.findViewById(R.id.player_info_layout);
        titleLayout = view.findViewById(R.id.player_title_layout);
        titleView = (TextView) view.findViewById(R.id.player_title);
        favoriteButton = (ImageView) view.findViewById(R.id.player_favorite_btn);
        seekLayout = view.findViewById(R.id.player_seek_layout);
        seekBar = (SeekBar) view.findViewById(R.id.player_seekbar);
        currentTimeText = (TextView) view.findViewById(R.id.player_current_time);
        totalTimeText = (TextView) view.findViewById(R.id.player_total_time);
        controlsLayout = view.findViewById(R.id.player_controls_layout);
        shuffleButton = (ImageView) view.findViewById(R.id.player_shuffle_btn);
        previousButton = (ImageView) view.findViewById(R.id.player_previous_btn);
        playButton = (ImageView) view.findViewById(R.id.player_play_btn);
        bufferingProgress = (ProgressBar) view.findViewById(R.id.player_buffering);
        nextButton = (ImageView) view.findViewById(R.id.player_next_btn);
        repeatButton = (ImageView) view.findViewById(R.id.player_repeat_btn);

        // The mini player: open the full player, play/pause, next and close.
        miniPlayer.setOnClickListener(new HomeToggleClickListener(this));
        miniPlayButton.setOnClickListener(new PlayToggleAltListener(this));
        view.findViewById(R.id.mini_next_btn).setOnClickListener(new StopAltClickListener(this));
        view.findViewById(R.id.mini_close_btn).setOnClickListener(new PlayerActionClickListener(this));
        progressIndicator.setOnSeekBarChangeListener(new SeekProgressListener(this));

        // The full player.
        view.findViewById(R.id.player_minimize_btn).setOnClickListener(new ControlClickListener(this));
        view.findViewById(R.id.player_options_btn).setOnClickListener(new ActionClickListener(this));
        menuButton.setOnClickListener(new OverflowMenuClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        previousButton.setOnClickListener(new SkipClickListener(this));
        playButton.setOnClickListener(new PlayToggleClickListener(this));
        nextButton.setOnClickListener(new StopClickListener(this));
        repeatButton.setOnClickListener(new RepeatClickListener(this));

        // The cover list scrolls horizontally, one cover per queue item.
        coverList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        coverList.setActivity(homeActivity);
        coverList.addOnItemTouchListener(new ListItemToggleListener(this, coverList));

        // One progress timer follows the full player's seek bar, the other the mini player's.
        progressTimer = new Timer(true);
        // Both tasks first run after 1 s and then every 1 s on the timer's single thread, one
        // after the other.
        progressTimer.schedule(new ProgressTimerTask(this), 1000, 1000);
        progressTimer.schedule(new ProgressUpdateTask(this), 1000, 1000);
        colorHandler = new Handler();
        // Posted at once on the main thread and removed in onDestroyView.
        colorRunnable = new PlaybackStarter(this);
        colorHandler.post(colorRunnable);
        showMiniPlayer();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view goes away, so the progress tasks stop running.
        progressTimer.cancel();
        colorHandler.removeCallbacks(colorRunnable);
        super.onDestroyView();
    }

    /**
     * Prepares the queue's track at HomeActivity.queuePosition; PreparedListener starts it.
     */
    public void startTrack() {
        // queuePosition must be a valid index into the queue, otherwise get throws.
        TrackItem track = HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition);
        isLocalTrack = track.isSelected();
        isReady = false;
        playbackEnded = false;
        replayMode = false;
        String title;
        String source;
        String art;
        int duration;
        if (isLocalTrack) {
            currentSong = track.getSong();
            currentRemoteTrack = null;
            title = currentSong.getTitle();
            source = currentSong.getPath();
            art = currentSong.getAlbum();
            // Narrowed to int because the seek bars take int maxima; the value is treated as
            // milliseconds, as formatTime expects.
            duration = (int) currentSong.getDuration();
        } else {
            currentRemoteTrack = track.getRemoteTrack();
            currentSong = null;
            title = currentRemoteTrack.getTitle();
            source = currentRemoteTrack.getStreamUrl();
            art = currentRemoteTrack.getArtworkUrl();
            duration = currentRemoteTrack.getDuration();
        }
        // Published so other screens can read what is playing.
        HomeActivity.currentSong = currentSong;
        HomeActivity.currentRemoteTrack = currentRemoteTrack;
        HomeActivity.playingLocalTrack = isLocalTrack;

        titleView.setText(title);
        miniTitle.setText(title);
        // For a local track the key is the album name, and for a remote one it is the artwork URL;
        // ImageLoader handles each kind.
        homeActivity.imageLoader.displayImage(art, albumArt);
        // Both bars use milliseconds as their range, so progress can be set straight from the
        // player position.
        seekBar.setMax(duration);
        progressIndicator.setMax(duration);
        seekBar.setProgress(0);
        progressIndicator.setProgress(0);
        // For example, 125000 ms becomes "2:05".
        Pair<String, String> total = formatTime(duration);
        totalTimeText.setText(total.first + ":" + total.second);
        isFavorite = false;
        // The OR keeps the flag true once any favorite matches, while the loop still visits every
        // item.
        for (TrackItem favorite : HomeActivity.trackGroup.getTracks()) {
            isFavorite = isFavorite || HomeActivity.isSameTrack(favorite, track);
        }
        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_fillfavorite_player : R.drawable.ic_borderfavorite_player);
        // The spinner replaces the play button while the source prepares.
        bufferingProgress.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);

        // The adapter is built once, on the first track, over the queue's own list; later calls
        // only notify it of changes.
        if (coverAdapter == null) {
            coverAdapter = new AlbumAdapter(getContext(), coverList, HomeActivity.playQueue.getTracks());
            coverList.setAdapter(coverAdapter);
        }
        coverAdapter.notifyDataSetChanged();
        // Scrolls to the new track's cover and marks it as current.
        coverList.scrollToPosition(HomeActivity.queuePosition);
        coverList.setCurrentPosition(HomeActivity.queuePosition);

        try {
            // reset returns the player to its idle state, which setDataSource requires whatever
            // state the previous track left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(source);
            // Returns at once; playback begins after preparation finishes, in the prepared
            // listener.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses a playing track or starts a paused one, and keeps the buttons, the shared flags and
     * the notification in step.
     */
    public void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.ic_play_player);
            miniPlayButton.setImageResource(R.drawable.ic_play_splayer);
        } else {
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.ic_pause_player);
            miniPlayButton.setImageResource(R.drawable.ic_pause_splayer);
        }
        // A play command that arrives while playing must not pause.
        skipToggle = mediaPlayer.isPlaying();
        // Read after the start or pause above, so the shared flags match the player's actual
        // state.
        HomeActivity.isPlaying = mediaPlayer.isPlaying();
        HomeActivity.isPaused = !HomeActivity.isPlaying;
        // The media service may not have registered itself yet.
        if (playbackCallbacks != null) {
            playbackCallbacks.updatePlayPauseAction();
        }
    }

    /**
     * 2 skips to the next track and 3 to the previous one, as the player's own buttons do.
     */
    public void skipTrack(int code) {
        // Any code other than 2 or 3 is ignored.
        if (code == 2) {
            // Clicking the button runs the same listener as a tap, so skipping follows one path.
            nextButton.performClick();
        } else if (code == 3) {
            previousButton.performClick();
        }
    }

    /**
     * Minutes and zero-padded seconds, e.g. 125000 ms gives ("2", "05").
     */
    public Pair<String, String> formatTime(int millis) {
        // Integer division truncates, so 125999 ms counts as 125 s.
        int seconds = millis / 1000;
        // Minutes are not padded, so 600000 ms gives ("10", "00").
        return new Pair<>(String.valueOf(seconds / 60), String.format("%02d", seconds % 60));
    }

    public void addToFavorites() {
        // Appends the current queue item without checking for an existing match;
        // removeFromFavorites removes every match.
        HomeActivity.trackGroup.getTracks().add(HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition));
    }

    public void removeFromFavorites() {
        TrackItem track = HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition);
        List<TrackItem> favorites = HomeActivity.trackGroup.getTracks();
        // Walks backwards, so removing an item does not shift the indices still to be visited.
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (HomeActivity.isSameTrack(favorites.get(i), track)) {
                favorites.remove(i);
            }
        }
    }

    public void showMiniPlayer() {
        miniPlayer.setVisibility(View.VISIBLE);
    }

    public void showFullPlayer() {
        miniPlayer.setVisibility(View.GONE);
        // The top bar stays hidden in full-screen mode.
        topBar.setVisibility(HomeActivity.isFullScreen ? View.GONE : View.VISIBLE);
        coverList.setVisibility(View.VISIBLE);
    }
}
