package ad.kgac.audio.music.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.notificationManager.MediaPlayerService;
import adservice.AdServiceStub;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import app.audio.music.player.PrefManager;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's part as the app's host: permissions, a MediaStore of songs, media info for the
 * player, the bound media service and the ad-service stand-in. The app's own code does the rest.
 */
public final class Host {
    public static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO",
            "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    /** _id, title, artist, path, album, duration (ms). */
    public static final Object[][] SONGS = {
            {1L, "Morning Light", "Ana Lima", "/sdcard/Music/Sunrise/morning.mp3", "Sunrise", 200000L},
            {2L, "Blue River", "Ana Lima", "/sdcard/Music/Sunrise/river.mp3", "Sunrise", 180000L},
            {3L, "City Nights", "The Lamps", "/sdcard/Music/Night/city.mp3", "Night", 240000L},
            {4L, "Amber Sky", "The Lamps", "/sdcard/Music/Night/amber.mp3", "Night", 210000L},
            {5L, "Quiet Song", "Solo", "/sdcard/Download/quiet.mp3", "Single", 150000L}};

    public static AdServiceStub adService;
    public static ServiceController<MediaPlayerService> service;

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The process-wide preferences wrapper keeps the first test's preferences; each test is a new
     * process here.
     */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(PrefManager.class, "instance", null);
        PrefManager.getInstance().init(app());
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** The MediaStore answers with these songs (Robolectric's own media provider is set aside). */
    public static void mediaStore(Object[][] songs) {
        ShadowContentResolver.registerProviderInternal("media", null);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION));
        cursor.setResults(songs);
        shadowOf(app().getContentResolver()).setCursor(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor);
    }

    /** Every data source plays for its MediaStore duration, or 200 s, and prepares at once. */
    public static void mediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    /** The system binds HomeActivity to the real MediaPlayerService instance. */
    public static void bindPlayerService() {
        service = Robolectric.buildService(MediaPlayerService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MediaPlayerService.class),
                service.get().onBind(new Intent(app(), MediaPlayerService.class)));
    }

    /** Starts the ad-service stand-in and points the app at it (base URL and the HTTP proxy). */
    public static AdServiceStub startAdService(int latestVersionCode) {
        adService = AdServiceStub.start(Paths.get("src/test/resources/ads.json"), latestVersionCode);
        System.setProperty("ads.service.url", adService.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(adService.port()));
        return adService;
    }

    public static void stopAdService() {
        if (adService != null) {
            adService.stop();
            adService = null;
        }
    }

    /** Grants the permissions, fills the MediaStore and opens home once its lists are bound. */
    public static ActivityController<HomeActivity> startHome() {
        return startHome(SONGS);
    }

    public static ActivityController<HomeActivity> startHome(Object[][] songs) {
        grantPermissions();
        mediaStore(songs);
        mediaInfo();
        bindPlayerService();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> home.get().localList != null);
        return home;
    }

    /**
     * Closes home and opens it again as a new process on the same app data: the saved state is
     * all that is left of the model.
     */
    public static ActivityController<HomeActivity> restartHome(ActivityController<HomeActivity> home) {
        home.pause().stop().destroy();
        HomeActivity.playQueue = null;
        HomeActivity.queuePosition = 0;
        HomeActivity.recentlyPlayed = null;
        HomeActivity.playlists = null;
        HomeActivity.trackGroup = null;
        HomeActivity.themeColor = 0;
        newProcess();
        return startHome();
    }

    /** Runs the main looper until the app's request queue has delivered every request it holds. */
    public static void waitForRequests() {
        Set<?> pending = ReflectionHelpers.getField(AppController.getInstance().getRequestQueue(), "mCurrentRequests");
        waitFor(() -> {
            synchronized (pending) {
                return pending.isEmpty();
            }
        });
    }

    /** Runs the main looper until the condition holds (background work may deliver to it). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Delivers a broadcast to the receivers registered for it, with the context that registered
     * them as Android passes it (Robolectric would pass its ContextImpl).
     */
    public static void broadcast(Context registeredWith, Intent intent) {
        for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(intent)) {
            receiver.onReceive(registeredWith, intent);
        }
        idle();
    }

    /** A finger tap on the list row at this adapter position. */
    public static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger held on the row past the long-press timeout. */
    public static void longPress(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(1000);
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * The row at this position, scrolled into view by the window's own layout pass, so it stays
     * put while a finger is held on it; a list not laid out yet gets a 480x800 layout.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        if (list.getWidth() > 0) {
            idleFor(50);
        } else {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row at " + position, holder != null);
        return holder.itemView;
    }
}
