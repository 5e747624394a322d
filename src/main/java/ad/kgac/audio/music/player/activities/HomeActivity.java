/*
 * On creation the activity registers the headset and notification receivers, starts and binds
 * MediaPlayerService, adds the PlayerFragment and runs HomeLoader on a pool thread; HomeLoader
 * fills the static model from the MediaStore and the shared preferences, then posts HomeSetupTask
 * to the UI thread. Sections are fragments swapped into one container on the back stack, and an
 * empty back stack brings back the home lists. Playback always runs through playQueue and
 * queuePosition: callers fill the queue or set the position, startPlayback hands the track to
 * PlayerFragment, onPlayerPrepared records it in the recents, and onComplete picks the next track
 * through playNext. Changes are persisted by StateSaveTask subclasses, which take their JSON
 * snapshot when they are created and write it in the background.
 */
package ad.kgac.audio.music.player.activities;

import app.audio.music.player.R;
import app.audio.music.player.fragments.AllPlaylistsFragment.AllPlaylistsFragment;
import app.audio.music.player.fragments.AllPlaylistsFragment.PlaylistAdapter;
import app.audio.music.player.fragments.EditSongFragment.EditLocalSongFragment;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import app.audio.music.player.fragments.SettingsFragment.SettingsFragment;
import app.audio.music.player.fragments.ViewAlbumFragment.ViewAlbumFragment;
import ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import ad.kgac.audio.music.player.adapters.home.LocalMusicAdapter;
import ad.kgac.audio.music.player.adapters.home.RecentsAdapter;
import ad.kgac.audio.music.player.custombottomsheets.CustomGeneralBottomSheetDialog;
import ad.kgac.audio.music.player.fragments.AllFoldersFragment.FolderFragment;
import ad.kgac.audio.music.player.fragments.FolderContentFragment.FolderContentFragment;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.AlbumFragment;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.ArtistFragment;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.LocalMusicFragment;
import ad.kgac.audio.music.player.fragments.NewPlaylistFragment.NewPlaylistFragment;
import ad.kgac.audio.music.player.fragments.RecentsFragment.RecentsFragment;
import ad.kgac.audio.music.player.fragments.ViewPlaylistFragment.ViewPlaylistFragment;
import ad.kgac.audio.music.player.headsetHandler.HeadSetReceiver;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.interfaces.PlayerFragmentProvider;
import ad.kgac.audio.music.player.media.DimenUtils;
import ad.kgac.audio.music.player.media.comparators.AlbumNameComparator;
import ad.kgac.audio.music.player.media.comparators.SongTitleComparator;
import ad.kgac.audio.music.player.model.Album;
import ad.kgac.audio.music.player.model.Folder;
import ad.kgac.audio.music.player.model.FolderCollection;
import ad.kgac.audio.music.player.model.PlayQueue;
import ad.kgac.audio.music.player.model.PlaybackState;
import ad.kgac.audio.music.player.model.Playlist;
import ad.kgac.audio.music.player.model.PlaylistCollection;
import ad.kgac.audio.music.player.model.RemoteTrack;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.model.ThemeSettings;
import ad.kgac.audio.music.player.model.TrackGroup;
import ad.kgac.audio.music.player.model.TrackItem;
import ad.kgac.audio.music.player.model.TrackSet;
import ad.kgac.audio.music.player.notificationManager.AudioPlayerBroadcastReceiver;
import ad.kgac.audio.music.player.notificationManager.MediaPlayerService;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The home screen and the hub of the app. It owns the shared model (songs, queue, recents,
 * playlists, favourites, theme) as statics, opens every section as a fragment, hosts the player
 * and answers the callbacks of all screens, the media service and the receivers.
 */
public class HomeActivity extends AppCompatActivity implements AllPlaylistsFragment.PlaylistsListener,
        FolderFragment.OnFolderSelectedListener, FolderContentFragment.FolderCallbacks,
        AlbumFragment.AlbumCallbacks, ArtistFragment.ArtistCallbacks,
        LocalMusicFragment.LocalMusicCallbacks, NewPlaylistFragment.PlaylistFragmentListener,
        RecentsFragment.RecentsListener, SettingsFragment.ThemeListener,
        HeadSetReceiver.HeadSetCallbacks, AudioPlayerBroadcastReceiver.PlaybackControls,
        PlayerFragmentProvider, PlayerFragment.PlayerListener, ViewAlbumFragment.AlbumSongsListener,
        ViewPlaylistFragment.PlaylistCallbacks, View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Keys of the state saved as Gson JSON in the default shared preferences.
     */
    static final String KEY_QUEUE = "play_queue";
    /**
     * Stored as the Gson JSON of an Integer; HomeLoader reads it back and uses 0 when the key is
     * missing.
     */
    static final String KEY_QUEUE_POSITION = "queue_position";
    static final String KEY_RECENTS = "recently_played";
    static final String KEY_PLAYLISTS = "playlists";
    static final String KEY_FAVORITES = "favorites";
    static final String KEY_PLAYBACK_STATE = "playback_state";

    /**
     * Set by onColorPicked and used by refreshTheme as the tint of the navigation icons.
     */
    public static int themeColor;
    public static float themeHue;
    /**
     * Pixels per dp, read from the display metrics in onCreate.
     */
    public static float density;
    public static float dimAmount;
    public static ThemeSettings themeSettings;
    public static View themeBackgroundView;

    /**
     * Loaded from KEY_PLAYBACK_STATE by HomeLoader and written back by PlaybackStatsTask.
     */
    public static PlaybackState playbackState;
    public static boolean hasPlaybackState;
    public static boolean equalizerEnabled;
    public static int[] equalizerBands;
    public static int currentBand;
    public static short equalizerPreset;
    public static short bassBoost;

    /**
     * HomeLoader assigns a new list here instead of filling this one, so a reference taken before
     * loading keeps the empty list.
     */
    public static List<Song> allSongs = new ArrayList<>();
    /**
     * A copy of allSongs sorted by title; onSongSelected(int) indexes this list, so positions from
     * the song list refer to the sorted order.
     */
    public static List<Song> displayedSongs = new ArrayList<>();
    /**
     * Rebuilt by groupSongs; onAlbumsUpdated refills the same list object, so adapters that hold
     * it see the new groups.
     */
    public static List<Album> albums = new ArrayList<>();
    public static List<Album> artists = new ArrayList<>();
    /**
     * Set by openAlbum before the album screen opens; onOptionsClicked queues its songs.
     */
    public static Album currentAlbumSongs;
    /**
     * One entry per parent directory of the device's songs, built by HomeLoader and indexed by
     * onFolderSelected.
     */
    public static PlaylistCollection folders;
    public static Playlist selectedFolder;
    /**
     * Taken from selectedFolder in onFolderSelected; onPlayAll plays it from the start and
     * onAddFolderToQueue appends it to the queue.
     */
    public static List<Song> folderSongs;
    /**
     * The user's playlists, loaded from KEY_PLAYLISTS and saved by PlaylistUpdateTask after each
     * rename, creation or addition.
     */
    public static FolderCollection playlists;
    public static Folder currentPlaylist;
    /**
     * Songs picked for a new playlist; cleared on cancel, after a save and on every load.
     */
    public static List<Song> selectedSongs = new ArrayList<>();
    /**
     * Must index an existing entry of playlists.getFolders() before showRenameDialog runs; the
     * rename listener reads it again when the button is pressed.
     */
    public static int renameIndex;
    /**
     * The playlist being played; playTracks refills its track list in place rather than replacing
     * the queue.
     */
    public static PlayQueue playQueue;
    /**
     * Index into playQueue's tracks of the track being played; playTrack sets it before every
     * start, and PlaylistLoadTask saves it.
     */
    public static int queuePosition;
    /**
     * Newest first: onPlayerPrepared moves the track that just started to index 0.
     */
    public static TrackSet recentlyPlayed;
    /**
     * The first ten or fewer recents shown on the home screen, rebuilt by updateHomeViews.
     */
    public static List<TrackItem> recentsPreview = new ArrayList<>();
    /**
     * The favourite tracks, loaded from KEY_FAVORITES and saved by FavoriteSyncTask.
     */
    public static TrackGroup trackGroup;
    public static Song currentSong;
    public static RemoteTrack currentRemoteTrack;

    public static boolean playingLocalTrack;
    /**
     * Set by startPlayback each time a track is started.
     */
    public static boolean songChanged;
    public static boolean isPaused;
    public static boolean isPlaying;
    /**
     * While true the player container is GONE, and sendCommand ignores skips and turns play/pause
     * into startPlayback.
     */
    public static boolean isPlayerHidden;
    /**
     * When false, back minimizes the player instead of leaving the screen.
     */
    public static boolean isMinimized;
    /**
     * Read by onFullScreenToggled, so it has to be updated before that callback.
     */
    public static boolean isFullScreen;
    public static boolean dragLocked;
    /**
     * When a track ends by itself, onComplete replays it instead of moving on.
     */
    public static boolean repeatOne;
    /**
     * Lets playNext wrap from the last track back to index 0.
     */
    public static boolean repeatAll;
    /**
     * Makes playNext choose a random track other than the current one.
     */
    public static boolean shuffleEnabled;
    /**
     * One-shot flags that onComplete consumes and clears; a replay request wins over a skip
     * request when both are set.
     */
    public static boolean replayRequested;
    public static boolean skipRequested;

    public Context context;
    public ImageLoader imageLoader;
    public NavigationView navigationView;
    DrawerLayout drawerLayout;
    View homeContent;
    public View topBar;
    public ImageView firstSectionIcon;
    public ImageView secondSectionIcon;
    public ImageView thirdSectionIcon;
    public ImageView fourthSectionIcon;
    public View accentView;
    /**
     * Default accent colour, as a hex string.
     */
    public String accentColor = "#ff4081";
    public View resumeBar;
    public ImageView coverImage;
    public TextView titleText;
    public RecyclerView recentsList;
    public RecyclerView playlistList;
    public RecyclerView localList;
    public RecentsAdapter recentsAdapter;
    public PlaylistAdapter playlistAdapter;
    public LocalMusicAdapter localAdapter;
    public View recentsEmptyView;
    public View playlistEmptyView;
    public View localEmptyView;
    public View playerFragContainer;
    public PlayerFragment playerFragment;
    public boolean isTransitioning;
    /**
     * Set by maximizePlayer so that calls within the delay post only one TransparencyRunnable;
     * while it stays true no further one is posted.
     */
    boolean transparencyPending;
    /**
     * Created in onCreate, so its runnables run on the UI thread.
     */
    Handler mHandler;
    Runnable colorUpdateRunnable;
    /**
     * Set when the binding connects and cleared when the service is lost; null until then.
     */
    MediaPlayerService playerService;
    PlayerServiceConnection serviceConnection;
    HeadSetReceiver headSetReceiver;
    AudioPlayerBroadcastReceiver notificationReceiver;
    /**
     * Source of the shuffle picks in playNext.
     */
    final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        // The splash opens home at once from now on.
        PreferenceHelper.saveBoolean(PreferenceHelper.PREF_FIRST_OPEN_SPLASH, true, this);
        // Read once here, before any fragment is created.
        density = getResources().getDisplayMetrics().density;
        imageLoader = new ImageLoader(this);
        // The Handler picks up the looper of the thread that creates it, here the UI thread.
        mHandler = new Handler();

        // Nothing plays yet in this session.
        isPlayerHidden = true;
        isMinimized = true;
        isFullScreen = false;
        isPlaying = false;
        isPaused = false;
        songChanged = false;
        repeatOne = false;
        repeatAll = false;
        shuffleEnabled = false;
        replayRequested = false;
        skipRequested = false;

        drawerLayout = (DrawerLayout) findViewById(R.id.home_drawer);
        navigationView = (NavigationView) findViewById(R.id.home_navigation);
        homeContent = findViewById(R.id.home_content);
        topBar = findViewById(R.id.home_top_bar);
        themeBackgroundView = findViewById(R.id.home_sections);
        accentView = findViewById(R.id.home_accent);
        firstSectionIcon = (ImageView) findViewById(R.id.home_section_songs);
        secondSectionIcon = (ImageView) findViewById(R.id.home_section_folders);
        thirdSectionIcon = (ImageView) findViewById(R.id.home_section_playlists);
        fourthSectionIcon = (ImageView) findViewById(R.id.home_section_recents);
        resumeBar = findViewById(R.id.home_resume_bar);
        coverImage = (ImageView) findViewById(R.id.home_resume_cover);
        titleText = (TextView) findViewById(R.id.home_resume_title);
        recentsEmptyView = findViewById(R.id.home_recents_empty);
        playlistEmptyView = findViewById(R.id.home_playlists_empty);
        localEmptyView = findViewById(R.id.home_local_empty);
        playerFragContainer = findViewById(R.id.player_frag_container);

        // The first two section icons have their own listeners; the third and fourth and the two
        // buttons below go through onClick.
        firstSectionIcon.setOnClickListener(new LocalFolderClickListener(this));
        secondSectionIcon.setOnClickListener(new AllFoldersClickListener(this));
        thirdSectionIcon.setOnClickListener(this);
        fourthSectionIcon.setOnClickListener(this);
        coverImage.setOnClickListener(new PlayCurrentSongClickListener(this));
        findViewById(R.id.home_resume_play).setOnClickListener(new PlayLastSongClickListener(this));
        findViewById(R.id.home_menu_btn).setOnClickListener(this);
        findViewById(R.id.home_trending_btn).setOnClickListener(this);
        navigationView.setNavigationItemSelectedListener(this);
        // Back stack changes drive whether the home lists or a section is shown.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // The player is added to its own container and not to the back stack, so back never
        // removes it.
        playerFragment = new PlayerFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.player_frag_container, playerFragment).commit();

        // Registered here and unregistered in onDestroy, so plug and media button broadcasts reach
        // this activity only while it exists.
        headSetReceiver = new HeadSetReceiver();
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headsetFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        registerReceiver(headSetReceiver, headsetFilter);
        // Listens for the three action strings below for as long as the activity lives.
        notificationReceiver = new AudioPlayerBroadcastReceiver();
        IntentFilter notificationFilter = new IntentFilter("folder.ets.ets.photo.ACTION_PLAY_PAUSE");
        notificationFilter.addAction("folder.ets.ets.photo.ACTION_NEXT");
        notificationFilter.addAction("folder.ets.ets.photo.ACTION_PREV");
        registerReceiver(notificationReceiver, notificationFilter);

        // Started before binding: a started service keeps running after onDestroy unbinds it,
        // while a service that was only bound would stop.
        Intent serviceIntent = new Intent(this, MediaPlayerService.class);
        startService(serviceIntent);
        serviceConnection = new PlayerServiceConnection(this);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // The accent follows the theme colour from now on (ThemeColorUpdater reschedules itself).
        colorUpdateRunnable = new ThemeColorUpdater(this);
        mHandler.post(colorUpdateRunnable);

        // The MediaStore query and the preference reads run on AsyncTask's pool so the UI thread
        // does not wait for them.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new HomeLoader(this));
    }

    @Override
    protected void onDestroy() {
        // The colour updater reschedules itself, so it is removed first; the receivers and the
        // binding are then released as onCreate acquired them.
        mHandler.removeCallbacks(colorUpdateRunnable);
        unregisterReceiver(headSetReceiver);
        unregisterReceiver(notificationReceiver);
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then shrinks a full player, and only then pops a section
        // or leaves.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else if (!isPlayerHidden && !isMinimized) {
            minimizePlayer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two section icons and the two buttons given this listener in onCreate arrive
        // here.
        switch (v.getId()) {
            case R.id.home_section_playlists:
                openSection("playlists");
                break;
            case R.id.home_section_recents:
                openSection("recents");
                break;
            case R.id.home_trending_btn:
                openSection("trending");
                break;
            case R.id.home_menu_btn:
                drawerLayout.openDrawer(navigationView);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the item as handled; an unknown item returns false.
        switch (item.getItemId()) {
            case R.id.nav_songs:
                openSection("local");
                break;
            case R.id.nav_albums:
                openSection("albums");
                break;
            case R.id.nav_artists:
                openSection("artists");
                break;
            case R.id.nav_folders:
                openSection("allFolders");
                break;
            case R.id.nav_playlists:
                openSection("playlists");
                break;
            case R.id.nav_recents:
                openSection("recents");
                break;
            case R.id.nav_settings:
                openSection("settings");
                break;
            case R.id.nav_trending:
                openSection("trending");
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Opens a section by its key. Each section goes on the back stack, so back returns to the
     * screen before it.
     */
    public void openSection(String key) {
        Fragment fragment;
        switch (key) {
            case "local":
                fragment = new LocalMusicFragment();
                break;
            case "albums":
                fragment = new AlbumFragment();
                break;
            case "artists":
                fragment = new ArtistFragment();
                break;
            case "allFolders":
                fragment = new FolderFragment();
                break;
            case "folderContent":
                fragment = new FolderContentFragment();
                break;
            case "playlists":
                fragment = new AllPlaylistsFragment();
                break;
            case "newPlaylist":
                fragment = new NewPlaylistFragment();
                break;
            case "viewPlaylist":
                fragment = new ViewPlaylistFragment();
                break;
            case "viewAlbum":
                fragment = new ViewAlbumFragment();
                break;
            case "recents":
                fragment = new RecentsFragment();
                break;
            case "settings":
                fragment = new SettingsFragment();
                break;
            // The trending screen is an activity of its own, so it adds no back stack entry here.
            case "trending":
                startActivity(new Intent(this, TrendingAppActivity.class));
                return;
            // An unknown key opens nothing.
            default:
                return;
        }
        // The key doubles as the back stack entry's name.
        showSection(fragment, key);
    }

    void showSection(Fragment fragment, String key) {
        // The drawer is closed first so the new section is not hidden behind it.
        drawerLayout.closeDrawers();
        // replace keeps at most one section fragment in the container, and addToBackStack lets
        // back restore the one before.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .addToBackStack(key).commit();
    }

    /**
     * The home lists show only while no section is open; they are refreshed on the way back.
     */
    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            homeContent.setVisibility(View.VISIBLE);
            updateHomeViews();
        } else {
            homeContent.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the player and refreshes the home lists and their empty states once they are
     * bound.
     */
    public void updateHomeViews() {
        // The player container follows isPlayerHidden whether or not the lists are bound yet.
        playerFragContainer.setVisibility(isPlayerHidden ? View.GONE : View.VISIBLE);
        // recentsAdapter is tested for all three adapters; before the home lists are bound only
        // the player visibility is updated.
        if (recentsAdapter != null) {
            recentsPreview.clear();
            // The preview takes at most the first ten recents: with 25 recents it shows 10, with 3
            // it shows 3.
            for (int i = 0; i < Math.min(10, recentlyPlayed.getTracks().size()); i++) {
                recentsPreview.add(recentlyPlayed.getTracks().get(i));
            }
            recentsAdapter.notifyDataSetChanged();
            playlistAdapter.notifyDataSetChanged();
            localAdapter.notifyDataSetChanged();
            showList(recentsList, recentsEmptyView, recentsPreview.size());
            showList(playlistList, playlistEmptyView, playlists.getFolders().size());
            showList(localList, localEmptyView, allSongs.size());
        }
    }

    /**
     * An empty list is replaced by its empty view; otherwise the empty view is INVISIBLE, which
     * keeps its layout space.
     */
    private void showList(RecyclerView list, View emptyView, int count) {
        list.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void openAlbum(Album album) {
        // The static is set before the fragment is created, so it is in place when the album
        // screen opens.
        currentAlbumSongs = album;
        openSection("viewAlbum");
    }

    public void editSong(Song song) {
        // Not reachable through openSection; it goes on the back stack under the name "editSong".
        EditLocalSongFragment fragment = new EditLocalSongFragment();
        fragment.setSong(song);
        showSection(fragment, "editSong");
    }

    /**
     * Plays the queue's track at queuePosition and shows the player.
     */
    @Override
    public void startPlayback() {
        // An empty queue starts nothing and leaves every flag as it was.
        if (playQueue.getTracks().size() == 0) {
            return;
        }
        isPlayerHidden = false;
        songChanged = true;
        isPaused = false;
        // The resume bar and the player are not shown at once.
        resumeBar.setVisibility(View.INVISIBLE);
        playerFragContainer.setVisibility(View.VISIBLE);
        // The flags are set before the fragment starts the track, so code it reaches sees the new
        // state.
        playerFragment.startTrack();
    }

    public void playTrack(int index) {
        // Callers pick an index of playQueue's tracks; this only records it and starts playback.
        queuePosition = index;
        startPlayback();
    }

    public void playTracks(List<TrackItem> tracks, int position) {
        // The queue list is refilled in place: the player's cover list holds it.
        List<TrackItem> queueTracks = playQueue.getTracks();
        // The copy is taken before clearing because the caller may pass the queue's own list,
        // which clear would empty before addAll could read it.
        List<TrackItem> newTracks = new ArrayList<>(tracks);
        queueTracks.clear();
        queueTracks.addAll(newTracks);
        playTrack(position);
    }

    public void playSongs(List<Song> songs, int position) {
        playTracks(toTracks(songs), position);
    }

    /**
     * Wraps each song in a TrackItem with the song and a null remote track, keeping the songs'
     * order.
     */
    static List<TrackItem> toTracks(List<Song> songs) {
        List<TrackItem> tracks = new ArrayList<>();
        for (Song song : songs) {
            tracks.add(new TrackItem(true, song, null));
        }
        return tracks;
    }

    void queueSongs(List<Song> songs) {
        // Appends at the end; queuePosition and the playing track are unchanged.
        playQueue.getTracks().addAll(toTracks(songs));
        SnackbarUtils.showShortMessage(this, "Added to queue");
    }

    public void addToQueue(TrackItem item) {
        playQueue.addTrack(item);
        SnackbarUtils.showShortMessage(this, "Added to queue");
    }

    /**
     * The next track: a random other one with shuffle, else the following one; past the end it
     * wraps with repeat all and otherwise playback stops.
     */
    void playNext() {
        // Example with shuffle: size 5, queuePosition 2; nextInt(4) gives 0 to 3, so 0 and 1 stay
        // as they are and 2 and 3 become 3 and 4, which never picks 2 again. With shuffle on and
        // one track, the checks below apply instead.
        int size = playQueue.getTracks().size();
        if (shuffleEnabled && size > 1) {
            int next = random.nextInt(size - 1);
            playTrack(next >= queuePosition ? next + 1 : next);
        } else if (queuePosition < size - 1) {
            playTrack(queuePosition + 1);
        } else if (repeatAll) {
            playTrack(0);
        } else {
            stopPlayback();
        }
    }

    void stopPlayback() {
        // Pausing and seeking to 0 means the next start begins at the track's start; the player is
        // then hidden, shrunk and the notification's play/pause action refreshed.
        MediaPlayer player = PlayerFragment.mediaPlayer;
        player.pause();
        player.seekTo(0);
        isPlaying = false;
        isPaused = true;
        isPlayerHidden = true;
        minimizePlayer();
        // Called after isPlayerHidden is set, so the player container goes GONE.
        updateHomeViews();
        refreshNotification();
    }

    /**
     * A replay request plays the track again, a skip request moves on, and a track that ended by
     * itself repeats with repeat one or moves on.
     */
    @Override
    public void onComplete() {
        // Example: repeatOne on and no request set, so the third branch runs and the same
        // queuePosition plays again.
        if (replayRequested) {
            replayRequested = false;
            startPlayback();
        } else if (skipRequested || !repeatOne) {
            skipRequested = false;
            playNext();
        } else {
            startPlayback();
        }
    }

    @Override
    public void playPrevious() {
        playTrack(queuePosition - 1);
    }

    @Override
    public void rewind() {
        MediaPlayer player = PlayerFragment.mediaPlayer;
        // Ten seconds back, clamped at zero: at 25000 ms it seeks to 15000, at 4000 ms to 0.
        player.seekTo(Math.max(0, player.getCurrentPosition() - 10000));
    }

    public void changeSong(int position) {
        playTrack(position);
    }

    @Override
    public void onPlayerPrepared() {
        // Runs once the player has prepared the track at queuePosition.
        TrackItem track = playQueue.getTracks().get(queuePosition);
        List<TrackItem> recents = recentlyPlayed.getTracks();
        // Removes the first earlier entry of the same track so it is not listed twice; for example
        // [A, B, C] playing C becomes [C, A, B]. Only the list in memory changes here.
        for (int i = 0; i < recents.size(); i++) {
            if (isSameTrack(recents.get(i), track)) {
                recents.remove(i);
                break;
            }
        }
        recents.add(0, track);
        // An open recents screen shows the same list, so it is redrawn too.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof RecentsFragment) {
            ((RecentsFragment) shown).adapter.notifyDataSetChanged();
        }
        updateHomeViews();
    }

    /**
     * Tracks match by song id, or by remote id; saved copies are other objects than the live
     * ones.
     */
    public static boolean isSameTrack(TrackItem a, TrackItem b) {
        // A local track never matches a remote one; within each kind only the ids are compared.
        if (a.isSelected() != b.isSelected()) {
            return false;
        }
        if (a.isSelected()) {
            return a.getSong().getId() == b.getSong().getId();
        }
        return a.getRemoteTrack().getId() == b.getRemoteTrack().getId();
    }

    @Override
    public void onShuffleEnabled() {
        SnackbarUtils.showShortMessage(this, "Shuffle on");
    }

    @Override
    public void onShuffleDisabled() {
        SnackbarUtils.showShortMessage(this, "Shuffle off");
    }

    @Override
    public void onControlClick() {
        minimizePlayer();
    }

    @Override
    public void onFullScreenToggled() {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void openSettings() {
        // The player is shrunk first so the settings section is visible above the mini player.
        minimizePlayer();
        openSection("settings");
    }

    /**
     * The full player's options button: the playing track's options sheet.
     */
    @Override
    public void onAction() {
        // The sheet gets the playing track's position and item, with "Player" as its source.
        CustomGeneralBottomSheetDialog sheet = new CustomGeneralBottomSheetDialog();
        sheet.setPosition(queuePosition);
        sheet.setTrackItem(playQueue.getTracks().get(queuePosition));
        sheet.setSource("Player");
        sheet.show(getSupportFragmentManager(), "general_bottom_sheet_dialog");
    }

    /**
     * The mini player's close button: stops playback and hides the player.
     */
    @Override
    public void onPlayerAction() {
        stopPlayback();
    }

    @Override
    public void addToPlaylist(TrackItem track) {
        List<Folder> folderList = playlists.getFolders();
        // With no playlists there is nothing to choose, so only a message is shown.
        if (folderList.size() == 0) {
            SnackbarUtils.showShortMessage(this, "Create a playlist first");
            return;
        }
        // The names follow the order of getFolders, so the dialog's index maps straight back to a
        // playlist in PlaylistChoiceListener.
        String[] names = new String[folderList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = folderList.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle("Add to playlist")
                .setItems(names, new PlaylistChoiceListener(this, track))
                .show();
    }

    public void maximizePlayer() {
        isMinimized = false;
        // The container fills the screen; requestLayout applies the new height.
        playerFragContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerFragContainer.requestLayout();
        playerFragment.showFullPlayer();
        // The transparency change runs 400 ms later, after the player has grown.
        if (!transparencyPending) {
            transparencyPending = true;
            mHandler.postDelayed(new TransparencyRunnable(this), 400);
        }
    }

    public void minimizePlayer() {
        isMinimized = true;
        // The mini player is 65 dp tall, converted to pixels for this screen.
        playerFragContainer.getLayoutParams().height = DimenUtils.dpToPx(65, this);
        playerFragContainer.requestLayout();
        playerFragment.showMiniPlayer();
        // Posted rather than run here, so they run after the current UI message has finished.
        mHandler.post(new HideTopViewRunnable(this));
        mHandler.post(new HideBottomViewRunnable(this));
    }

    @Override
    public PlayerFragment getPlayerFragment() {
        return playerFragment;
    }

    @Override
    public void onSongSelected(int position) {
        // The position refers to the title-sorted displayedSongs, and the whole list becomes the
        // queue.
        playSongs(displayedSongs, position);
    }

    @Override
    public void onSongSelected() {
        // The caller has already set the queue and position.
        startPlayback();
    }

    @Override
    public void onPlayAlbum() {
        // Starts from the first entry of the queue as it stands; the queue itself is not touched
        // here.
        playTrack(0);
    }

    /**
     * The album view's options button queues the whole album.
     */
    @Override
    public void onOptionsClicked() {
        queueSongs(currentAlbumSongs.getSongs());
    }

    @Override
    public void onAlbumsUpdated() {
        // Regrouped from allSongs and refilled into the same list object.
        albums.clear();
        albums.addAll(groupSongs(allSongs, "album"));
    }

    @Override
    public void onArtistsUpdated() {
        artists.clear();
        artists.addAll(groupSongs(allSongs, "artist"));
    }

    @Override
    public void onFolderSelected(int position) {
        // The position indexes the folder collection in its stored order.
        selectedFolder = folders.getPlaylists().get(position);
        folderSongs = selectedFolder.getSongs();
        openSection("folderContent");
    }

    @Override
    public void onTrackSelected(int position) {
        // Plays whatever queue and queuePosition are already set.
        startPlayback();
    }

    @Override
    public void onPlayAll() {
        playSongs(folderSongs, 0);
    }

    @Override
    public void onAddFolderToQueue() {
        queueSongs(folderSongs);
    }

    @Override
    public void onNewPlaylistClick() {
        openSection("newPlaylist");
    }

    @Override
    public void onPlaylistClick(int position) {
        // Stored before the playlist screen is created, so it is in place when that screen opens.
        currentPlaylist = playlists.getFolders().get(position);
        openSection("viewPlaylist");
    }

    @Override
    public void showRenameDialog() {
        // The field starts with the current name; Cancel has no listener and just closes the
        // dialog.
        EditText nameEdit = new EditText(this);
        nameEdit.setText(playlists.getFolders().get(renameIndex).getName());
        new AlertDialog.Builder(this)
                .setTitle("Rename playlist")
                .setView(nameEdit)
                .setPositiveButton("Rename", new PlaylistNameListener(this, nameEdit, true))
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void openNowPlaying() {
        // The queue is started first, then the player is grown to full size.
        startPlayback();
        maximizePlayer();
    }

    @Override
    public void onCancel() {
        selectedSongs.clear();
    }

    /**
     * Asks for a name, then saves the selected songs as a new playlist.
     */
    @Override
    public void onSave() {
        if (selectedSongs.size() == 0) {
            SnackbarUtils.showShortMessage(this, "Select some songs first");
            return;
        }
        EditText nameEdit = new EditText(this);
        // The default name counts from the number of playlists: with 3 playlists it is "Playlist
        // 4".
        nameEdit.setText("Playlist " + (playlists.getFolders().size() + 1));
        new AlertDialog.Builder(this)
                .setTitle("New playlist")
                .setView(nameEdit)
                .setPositiveButton("Save", new PlaylistNameListener(this, nameEdit, false))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * A name dialog's positive button: renames the playlist at renameIndex, or creates one from
     * the selected songs and leaves the new playlist screen.
     */
    static class PlaylistNameListener implements DialogInterface.OnClickListener {
        final HomeActivity activity;
        final EditText nameEdit;
        final boolean rename;

        PlaylistNameListener(HomeActivity activity, EditText nameEdit, boolean rename) {
            this.activity = activity;
            this.nameEdit = nameEdit;
            this.rename = rename;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The name is trimmed; an empty or blank name closes the dialog without any change or
            // save.
            String name = nameEdit.getText().toString().trim();
            if (name.length() == 0) {
                return;
            }
            if (rename) {
                playlists.getFolders().get(renameIndex).setName(name);
                // An open playlists screen is redrawn at once; otherwise the new name is shown
                // when it next opens.
                Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (shown instanceof AllPlaylistsFragment) {
                    ((AllPlaylistsFragment) shown).notifyDataSetChanged();
                }
            } else {
                // The new playlist takes the selected songs as local tracks; the selection is then
                // cleared and back leaves the new playlist screen.
                playlists.addFolder(new Folder(toTracks(selectedSongs), name));
                selectedSongs.clear();
                activity.onBackPressed();
            }
            // Both branches save the playlists and refresh the home lists.
            new PlaylistUpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            activity.updateHomeViews();
        }
    }

    static class PlaylistChoiceListener implements DialogInterface.OnClickListener {
        final HomeActivity activity;
        final TrackItem track;

        PlaylistChoiceListener(HomeActivity activity, TrackItem track) {
            this.activity = activity;
            this.track = track;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the index of the chosen name, in the order the names were built in
            // addToPlaylist.
            Folder playlist = playlists.getFolders().get(which);
            playlist.addTrack(track);
            new PlaylistUpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            activity.updateHomeViews();
            SnackbarUtils.showShortMessage(activity, "Added to " + playlist.getName());
        }
    }

    @Override
    public void playSelectedTrack(boolean local) {
        startPlayback();
    }

    /**
     * Shows the queue in the full player, starting it first when nothing plays.
     */
    @Override
    public void onQueueRequested() {
        if (playQueue.getTracks().size() > 0) {
            if (isPlayerHidden) {
                startPlayback();
            }
            maximizePlayer();
        }
    }

    @Override
    public void playFromPosition(int position) {
        playTrack(position);
    }

    @Override
    public void onColorPicked(int color) {
        // Stored in three places: the settings object, the static used for tinting, and the
        // preferences that HomeLoader reads at the next start.
        themeSettings.setColor(color);
        themeColor = color;
        PreferenceHelper.saveInt(PreferenceHelper.PREF_THEME_COLOR, color, this);
        refreshTheme();
    }

    @Override
    public void refreshTheme() {
        // Only the navigation tint and the playlist adapter are refreshed here.
        navigationView.setItemIconTintList(ColorStateList.valueOf(themeColor));
        if (playlistAdapter != null) {
            playlistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHeadsetUnplugged() {
        // Only while playing, because with the player hidden the play/pause code would start
        // playback instead of pausing it.
        if (isPlaying) {
            sendCommand(6);
        }
    }

    @Override
    public void onPlayPause() {
        sendCommand(6);
    }

    @Override
    public void onPrevious() {
        sendCommand(3);
    }

    @Override
    public void onNext() {
        sendCommand(2);
    }

    /**
     * 6 toggles play/pause, 2 skips to the next track, 3 to the previous one. With the player
     * hidden, play/pause resumes the queue and skips are ignored.
     */
    @Override
    public void sendCommand(int code) {
        if (isPlayerHidden) {
            if (code == 6) {
                startPlayback();
            }
        } else if (code == 6) {
            playerFragment.togglePlayback();
        } else {
            // The code itself, 2 or 3, tells the fragment which way to skip.
            playerFragment.skipTrack(code);
        }
    }

    @Override
    public MediaPlayer getPlayer() {
        // One static player shared through PlayerFragment.
        return PlayerFragment.mediaPlayer;
    }

    @Override
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void refreshNotification() {
        // The notification is refreshed only once the fragment has callbacks.
        if (playerFragment.playbackCallbacks != null) {
            playerFragment.playbackCallbacks.updatePlayPauseAction();
        }
    }

    /**
     * A static nested class with its own field, so the activity it serves is passed in explicitly.
     */
    static class PlayerServiceConnection implements ServiceConnection {
        final HomeActivity activity;

        PlayerServiceConnection(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's LocalBinder, which works for a service bound
            // within this process.
            activity.playerService = ((MediaPlayerService.LocalBinder) service).getService();
            // The service gets this activity as its link to the player.
            activity.playerService.attachPlayer(activity);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Any use of playerService after a disconnect must expect null.
            activity.playerService = null;
        }
    }

    /**
     * Groups songs by album, artist or parent folder, in the order they first appear.
     */
    static Map<String, List<Song>> groupSongsBy(List<Song> songs, String by) {
        // LinkedHashMap keeps groups in first-appearance order; songs with a null key all share
        // one group, because the map accepts a null key.
        Map<String, List<Song>> groups = new LinkedHashMap<>();
        for (Song song : songs) {
            String key;
            if (by.equals("album")) {
                key = song.getAlbum();
            } else if (by.equals("artist")) {
                key = song.getArtist();
            } else {
                // The folder key is the parent path: "/sdcard/Music/a.mp3" gives "/sdcard/Music".
                key = new File(song.getPath()).getParent();
            }
            List<Song> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(song);
        }
        return groups;
    }

    static List<Album> groupSongs(List<Song> songs, String by) {
        // Each group becomes an Album named by its key with its songs; the sort then replaces the
        // first-appearance order with name order.
        List<Album> result = new ArrayList<>();
        for (Map.Entry<String, List<Song>> group : groupSongsBy(songs, by).entrySet()) {
            result.add(new Album(group.getKey(), group.getValue()));
        }
        Collections.sort(result, new AlbumNameComparator());
        return result;
    }

    static SharedPreferences preferences() {
        // The application object is the context, so this works from background tasks without an
        // activity.
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance());
    }

    static <T> T loadJson(String key, Class<T> type) {
        // A missing key gives a null string, and Gson returns null for it.
        return new Gson().fromJson(preferences().getString(key, null), type);
    }

    /**
     * Reads the songs from the MediaStore and the saved state off the UI thread, then binds the
     * home screen on the UI thread through HomeSetupTask.
     */
    public static class HomeLoader implements Runnable {
        final HomeActivity activity;

        HomeLoader(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The Song constructor below reads the columns by these indexes, so the order must
            // stay the same as the arguments.
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION};
            List<Song> songs = new ArrayList<>();
            // Only rows whose IS_MUSIC is not "0" are read, so other audio files are left out.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, null);
            // A null cursor leaves the song list empty and the rest of the loading still runs.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    songs.add(new Song(cursor.getLong(cursor.getColumnIndexOrThrow(projection[0])),
                            cursor.getString(cursor.getColumnIndexOrThrow(projection[1])),
                            cursor.getString(cursor.getColumnIndexOrThrow(projection[2])),
                            cursor.getString(cursor.getColumnIndexOrThrow(projection[3])),
                            cursor.getString(cursor.getColumnIndexOrThrow(projection[4])),
                            cursor.getLong(cursor.getColumnIndexOrThrow(projection[5]))));
                }
                cursor.close();
            }
            // The statics are replaced on this pool thread; the UI reads them once HomeSetupTask
            // runs.
            allSongs = songs;
            displayedSongs = new ArrayList<>(songs);
            Collections.sort(displayedSongs, new SongTitleComparator());
            albums = groupSongs(songs, "album");
            artists = groupSongs(songs, "artist");
            folders = new PlaylistCollection();
            // Every group holds at least one song, so get(0) exists.
            for (List<Song> folderSongs : groupSongsBy(songs, "folder").values()) {
                // The folder is named by its directory's last segment: "/sdcard/Music/a.mp3" gives
                // "Music".
                folders.getPlaylists().add(new Playlist(new File(folderSongs.get(0).getPath()).getParentFile().getName(), folderSongs));
            }

            playQueue = loadJson(KEY_QUEUE, PlayQueue.class);
            Integer savedPosition = loadJson(KEY_QUEUE_POSITION, Integer.class);
            // With no saved position the queue starts at index 0.
            queuePosition = savedPosition == null ? 0 : savedPosition;
            recentlyPlayed = loadJson(KEY_RECENTS, TrackSet.class);
            // Cleared so that updateHomeViews rebuilds the preview from the loaded recents.
            recentsPreview.clear();
            playlists = loadJson(KEY_PLAYLISTS, FolderCollection.class);
            trackGroup = loadJson(KEY_FAVORITES, TrackGroup.class);
            playbackState = loadJson(KEY_PLAYBACK_STATE, PlaybackState.class);
            currentPlaylist = null;
            selectedSongs.clear();
            themeSettings = new ThemeSettings();
            int savedColor = PreferenceHelper.loadInt(PreferenceHelper.PREF_THEME_COLOR, activity);
            // A stored 0 counts as no saved colour, and the default of ThemeSettings is kept.
            if (savedColor != 0) {
                themeSettings.setColor(savedColor);
            }
            // Posted only after every static is set, so the setup on the UI thread sees the full
            // model.
            activity.runOnUiThread(new HomeSetupTask(this));
        }
    }

    /**
     * Writes models as Gson JSON. The JSON is taken when the task is created, on the UI thread,
     * and written in the background; tasks run in parallel, so a key keeps the newest snapshot.
     */
    static class StateSaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * Counts created tasks; the field initializer below takes the next number when a task is
         * constructed.
         */
        static long created;
        /**
         * Per key, the number of the newest task already written; it is also the lock that orders
         * all writes.
         */
        static final Map<String, Long> savedOrder = new LinkedHashMap<>();
        /**
         * Higher numbers are newer snapshots.
         */
        final long order = ++created;
        final Map<String, String> values = new LinkedHashMap<>();

        /**
         * The model is serialized at once, so changes made after the task was created are not in
         * its snapshot.
         */
        void put(String key, Object model) {
            values.put(key, new Gson().toJson(model));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // One task writes at a time, and the compare and update of savedOrder happen together.
            synchronized (savedOrder) {
                SharedPreferences.Editor editor = preferences().edit();
                for (Map.Entry<String, String> value : values.entrySet()) {
                    Long saved = savedOrder.get(value.getKey());
                    // Example: tasks 4 and 5 both hold the playlists; if 5 writes first, 4 finds 5
                    // recorded, which is not less than 4, and skips that key.
                    if (saved == null || saved < order) {
                        savedOrder.put(value.getKey(), order);
                        editor.putString(value.getKey(), value.getValue());
                    }
                }
                // commit writes synchronously inside the lock, so writes land in the order decided
                // above.
                editor.commit();
            }
            return null;
        }
    }

    /**
     * Saves the recently played tracks and the playback (equalizer) state.
     */
    public static class PlaybackStatsTask extends StateSaveTask {
        public PlaybackStatsTask() {
            // Both values go out in the same commit.
            put(KEY_RECENTS, recentlyPlayed);
            put(KEY_PLAYBACK_STATE, playbackState);
        }
    }

    /**
     * Saves the user's playlists.
     */
    public static class PlaylistUpdateTask extends StateSaveTask {
        public PlaylistUpdateTask() {
            // Created after each rename, new playlist or addition to a playlist.
            put(KEY_PLAYLISTS, playlists);
        }
    }

    /**
     * Saves the loaded play queue and the playing position, so a restart resumes them.
     */
    public static class PlaylistLoadTask extends StateSaveTask {
        public PlaylistLoadTask() {
            // Queue and position are snapshotted together and written in one commit, so the saved
            // position refers to the saved queue.
            put(KEY_QUEUE, playQueue);
            put(KEY_QUEUE_POSITION, queuePosition);
        }
    }

    /**
     * Saves the favourite tracks.
     */
    public static class FavoriteSyncTask extends StateSaveTask {
        public FavoriteSyncTask() {
            // Snapshots the favourites as they are when the task is created.
            put(KEY_FAVORITES, trackGroup);
        }
    }
}
