package app.audio.music.player.fragments.ViewAlbumFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ad.kgac.audio.music.player.Host;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.model.TrackItem;
import app.audio.music.player.R;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Where AlbumItemClickListener puts a tapped album song in the play queue. */
@RunWith(RobolectricTestRunner.class)
public class AlbumQueueTest {
    ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        Host.newProcess();
        home = Host.startHome();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    static List<String> queueTitles() {
        List<String> titles = new ArrayList<>();
        for (TrackItem track : HomeActivity.playQueue.getTracks()) {
            titles.add(track.getSong().getTitle());
        }
        return titles;
    }

    static void assertQueue(int position, String... titles) {
        Host.idle();
        assertEquals(Arrays.asList(titles), queueTitles());
        assertEquals(position, HomeActivity.queuePosition);
        assertEquals(titles[position], PlayerFragment.currentSong.getTitle());
    }

    @Test
    public void aTappedSongGoesWhereTheQueueStateSays() {
        HomeActivity activity = home.get();
        activity.openAlbum(HomeActivity.albums.get(0));
        Host.idle();
        ViewAlbumFragment fragment = (ViewAlbumFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The album "Night": City Nights, Amber Sky.

        // Empty queue: the song is the only track.
        Host.tap(fragment.recyclerView, 1);
        assertQueue(0, "Amber Sky");

        // Playing the last track: appended, and the position moves on to it.
        Host.tap(fragment.recyclerView, 0);
        assertQueue(1, "Amber Sky", "City Nights");

        // Playing the first of two: inserted right after it; the rest shift.
        activity.playTrack(0);
        TrackItem second = HomeActivity.playQueue.getTracks().get(1);
        Host.tap(fragment.recyclerView, 1);
        assertQueue(1, "Amber Sky", "Amber Sky", "City Nights");
        assertSame(second, HomeActivity.playQueue.getTracks().get(2));

        // Player closed on the first track: appended at the end, and the position jumps there.
        activity.playTrack(0);
        activity.onPlayerAction();
        Host.idle();
        assertTrue(HomeActivity.isPlayerHidden);
        Host.tap(fragment.recyclerView, 0);
        assertQueue(3, "Amber Sky", "Amber Sky", "City Nights", "City Nights");
    }
}
