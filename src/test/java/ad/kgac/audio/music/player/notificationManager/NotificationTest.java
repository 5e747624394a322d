/*
 * Checks the playback notification and the paths that control playback. setUp starts the displayed
 * songs from index 0, so Amber Sky plays first and Blue River comes next. The helpers read
 * notification id 1 from the shadow notification manager, an action's title and the current song
 * title. One test drives the player through a MediaSessionCallback built on the bound service,
 * through broadcasts to the activity and through the player's play button, checking that the
 * notification's title and play or pause action follow each change. The other checks that a
 * service which never got a player returns false from onUnbind.
 */
package ad.kgac.audio.music.player.notificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.Host;
import ad.kgac.audio.music.player.activities.HomeActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.audio.music.player.R;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        Host.newProcess();
        home = Host.startHome();
        home.get().playSongs(HomeActivity.displayedSongs, 0);
        Host.idle();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    static Notification notification() {
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1);
    }

    static String title(int action) {
        return notification().actions[action].title.toString();
    }

    static String playing() {
        return PlayerFragment.currentSong.getTitle();
    }

    /**
     * Robolectric has no media session service to route the controller's transport calls, so the
     * host delivers them to the service's session callback, as the system would.
     */
    @Test
    public void notificationActionsAndBroadcastsDriveThePlayer() {
        assertEquals("Amber Sky", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(3, notification().actions.length);
        assertEquals("Previous", title(0));
        assertEquals("Pause", title(1));
        assertEquals("Next", title(2));
        // The pause action's pending intent must target MediaPlayerService with action_pause.
        Intent pause = shadowOf(notification().actions[1].actionIntent).getSavedIntent();
        assertEquals("action_pause", pause.getAction());
        assertEquals(MediaPlayerService.class.getName(), pause.getComponent().getClassName());

        // The callback wraps the service instance bound in setup, so its calls act on the same
        // player the notification reflects.
        MediaSessionCallback session = new MediaSessionCallback(Host.service.get());
        session.onPause();
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals("Play", title(1));
        session.onPlay();
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals("Pause", title(1));
        session.onSkipToNext();
        // Skipping changes the track only after 200 ms of idling, before the new title is read.
        Host.idleFor(200);
        assertEquals("Blue River", playing());
        assertEquals("Blue River", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        session.onSkipToPrevious();
        Host.idleFor(200);
        assertEquals("Amber Sky", playing());

        HomeActivity activity = home.get();
        // These broadcasts take effect without idling, so the assertions follow each one directly.
        Host.broadcast(activity, new Intent("folder.ets.ets.photo.ACTION_NEXT"));
        assertEquals("Blue River", playing());
        Host.broadcast(activity, new Intent("folder.ets.ets.photo.ACTION_PREV"));
        assertEquals("Amber Sky", playing());
        Host.broadcast(activity, new Intent("folder.ets.ets.photo.ACTION_PLAY_PAUSE"));
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals("Play", title(1));

        // With no cover bitmap the notification and session are still refreshed.
        activity.getPlayerFragment().albumArt.setImageDrawable(null);
        activity.findViewById(R.id.player_play_btn).performClick();
        assertEquals("Pause", title(1));
    }

    /** A service that never had a player to publish unbinds cleanly. */
    @Test
    public void aServiceWithoutAPlayerUnbinds() {
        // The service is created without going through setUp's binding, so it has never published
        // a player.
        ServiceController<MediaPlayerService> fresh = Robolectric.buildService(MediaPlayerService.class).create();
        fresh.get().onBind(new Intent(Host.app(), MediaPlayerService.class));
        assertFalse(fresh.get().onUnbind(new Intent(Host.app(), MediaPlayerService.class)));
    }
}
