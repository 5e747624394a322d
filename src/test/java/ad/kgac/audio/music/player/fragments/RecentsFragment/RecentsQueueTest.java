/*
 * Checks where a tapped recently played track lands in the play queue. setUp seeds recents with
 * copies of every local song plus one remote track, opens the recents section and builds a touch
 * listener whose onItemClick is called directly. The test then walks through the empty queue, the
 * last position, a title already queued, insertion after the current track, a remote track sharing
 * a local title, and a hidden player. tap finds the recent by title and kind; assertQueue checks
 * titles, the static position and that the player holds the very object queued there.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import ad.kgac.audio.music.player.Host;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.model.RemoteTrack;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.model.TrackItem;
import app.audio.music.player.R;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecentsQueueTest {
    ActivityController<HomeActivity> home;
    RecentsFragment fragment;
    RecentsTouchListener touch;

    @Before
    public void setUp() {
        Host.newProcess();
        home = Host.startHome();
        // Recents saved by an earlier run: copies of the songs and one remote track.
        for (Song song : HomeActivity.allSongs) {
            // New Song objects give the recents copies that are not the same instances as those in
            // allSongs.
            HomeActivity.recentlyPlayed.addTrack(new TrackItem(true, new Song(song.getId(), song.getTitle(),
                    song.getArtist(), song.getPath(), song.getAlbum(), song.getDuration()), null));
        }
        // Gson builds the remote recent from JSON; its title deliberately matches a local song.
        HomeActivity.recentlyPlayed.addTrack(new TrackItem(false, null, new Gson().fromJson(
                "{\"id\":9,\"title\":\"Blue River\",\"stream_url\":\"http://radio.example/river\"}", RemoteTrack.class)));
        home.get().fourthSectionIcon.performClick();
        Host.idle();
        fragment = (RecentsFragment) home.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The listener is built over the fragment's own list so onItemClick acts on the positions
        // shown there.
        touch = new RecentsTouchListener(fragment, fragment.recyclerView);
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    @Test
    public void aTappedRecentIsPlacedInTheQueueByTheRules() {
        // Empty queue: the track becomes the queue at position 0.
        tap("Morning Light", true);
        assertQueue(0, "Morning Light");
        // At the last position: appended, and the position advances to it.
        tap("Blue River", true);
        assertQueue(1, "Morning Light", "Blue River");
        // Already queued (matched by title): played from its index, nothing added.
        TrackItem queued = HomeActivity.playQueue.getTracks().get(0);
        tap("Morning Light", true);
        assertQueue(0, "Morning Light", "Blue River");
        assertSame(queued, HomeActivity.playQueue.getTracks().get(0));
        // Otherwise inserted after the current track.
        tap("City Nights", true);
        assertQueue(1, "Morning Light", "City Nights", "Blue River");
        // A remote track does not match a local song of the same title.
        tap("Blue River", false);
        assertQueue(2, "Morning Light", "City Nights", "Blue River", "Blue River");
        // The remote Blue River was inserted after City Nights at index 2, ahead of the local Blue
        // River, which moved to index 3.
        assertFalse(HomeActivity.playQueue.getTracks().get(2).isSelected());
        // Player hidden (playback stopped): appended, the position jumps to it.
        home.get().findViewById(R.id.mini_close_btn).performClick();
        Host.idle();
        tap("Amber Sky", true);
        assertFalse(HomeActivity.isPlayerHidden);
        assertQueue(4, "Morning Light", "City Nights", "Blue River", "Blue River", "Amber Sky");
    }

    void tap(String title, boolean local) {
        List<TrackItem> recents = HomeActivity.recentlyPlayed.getTracks();
        for (int i = 0; i < recents.size(); i++) {
            TrackItem track = recents.get(i);
            // isSelected marks a local track: local recents are matched by song title, remote ones
            // by remote track title, and the first match wins.
            if (track.isSelected() == local && title.equals(local ? track.getSong().getTitle() : track.getRemoteTrack().getTitle())) {
                touch.onItemClick(fragment.recyclerView, null, i, 0);
                Host.idle();
                return;
            }
        }
        // Fails loudly when no recent matches, so a wrong title cannot pass silently.
        throw new AssertionError("not in recents: " + title);
    }

    static void assertQueue(int position, String... titles) {
        List<String> queued = new ArrayList<>();
        for (TrackItem track : HomeActivity.playQueue.getTracks()) {
            // Queue entries are read the same way, by song title when local and remote title
            // otherwise.
            queued.add(track.isSelected() ? track.getSong().getTitle() : track.getRemoteTrack().getTitle());
        }
        assertEquals(Arrays.asList(titles), queued);
        assertEquals(position, HomeActivity.queuePosition);
        TrackItem playing = HomeActivity.playQueue.getTracks().get(position);
        // assertSame compares identity, so the player must hold the very queued object rather than
        // an equal copy.
        assertSame(playing.isSelected() ? playing.getSong() : playing.getRemoteTrack(),
                playing.isSelected() ? PlayerFragment.currentSong : PlayerFragment.currentRemoteTrack);
    }
}
