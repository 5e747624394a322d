/*
 * Robolectric tests of the home screen, driven through Host as a user would drive it: row taps,
 * button clicks, drawer items and the back key. setUp only resets preferences, and each test then
 * calls start() with the MediaStore rows it needs, which builds HomeActivity and caches it in
 * `activity`. Checks read view visibility and the activity's static model: queue position,
 * recently played and the current song. tearDown destroys whatever controller `home` holds last,
 * so a test that reopens home must leave `home` on the newest controller.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.fragments.AllFoldersFragment.FolderFragment;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.AlbumFragment;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.ArtistFragment;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.LocalMusicFragment;
import ad.kgac.audio.music.player.fragments.RecentsFragment.RecentsFragment;
import ad.kgac.audio.music.player.fragments.ViewPlaylistFragment.ViewPlaylistFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import app.audio.music.player.R;
import app.audio.music.player.fragments.AllPlaylistsFragment.AllPlaylistsFragment;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import app.audio.music.player.fragments.SettingsFragment.SettingsFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    ActivityController<HomeActivity> home;
    HomeActivity activity;

    @Before
    public void setUp() {
        // Dropping and re-creating the PrefManager singleton keeps preferences written by an
        // earlier test from reaching this one.
        Host.newProcess();
    }

    @After
    public void tearDown() {
        // Each test must call start(); otherwise `home` is null and this throws.
        home.pause().stop().destroy();
    }

    void start(Object[][] songs) {
        // startHome grants permissions, fills the MediaStore, binds the player service and waits
        // until localList exists.
        home = Host.startHome(songs);
        activity = home.get();
    }

    /**
     * Returns null while no fragment fills the container, for example while the home content
     * itself is shown.
     */
    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void homeShowsTheThemedListsAndATapPlaysALocalSong() {
        start(Host.SONGS);
        assertEquals(HomeActivity.themeColor, ((ColorDrawable) activity.topBar.getBackground()).getColor());
        assertEquals(HomeActivity.themeColor, ((ColorDrawable) HomeActivity.themeBackgroundView.getBackground()).getColor());
        // Host.SONGS has five rows, so the local list shows all five.
        assertEquals(5, activity.localList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.localList.getVisibility());
        // Nothing has been played or saved yet, so both lists show their empty views.
        assertEquals(View.VISIBLE, activity.recentsEmptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.playlistEmptyView.getVisibility());
        // A fresh process has no saved queue, so there is nothing to resume.
        assertEquals(View.INVISIBLE, activity.resumeBar.getVisibility());

        // Row 2 starts playback at queue position 2, whose song is "City Nights".
        Host.tap(activity.localList, 2);
        assertEquals(2, HomeActivity.queuePosition);
        assertEquals("City Nights", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_frag_container).getVisibility());
        // The single play is recorded once, and the recents list replaces its empty view.
        assertEquals(1, HomeActivity.recentlyPlayed.getTracks().size());
        assertEquals(View.VISIBLE, activity.recentsList.getVisibility());
    }

    @Test
    public void sectionButtonsAndTheDrawerOpenTheirSections() {
        start(Host.SONGS);
        // icons[i] pairs with sections[i], so both arrays must keep the same length and order.
        int[] icons = {R.id.home_section_songs, R.id.home_section_folders, R.id.home_section_playlists, R.id.home_section_recents};
        Class<?>[] sections = {LocalMusicFragment.class, FolderFragment.class, AllPlaylistsFragment.class, RecentsFragment.class};
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            // Runs the pending fragment transaction on the main looper before shown() is read.
            Host.idle();
            assertEquals(sections[i], shown().getClass());
            assertEquals(View.GONE, activity.findViewById(R.id.home_content).getVisibility());
            // Back pops the section, so every pass of the loop starts again from the home content.
            activity.onBackPressed();
            Host.idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.home_content).getVisibility());
        }
        int[] items = {R.id.nav_albums, R.id.nav_artists, R.id.nav_settings};
        Class<?>[] drawerSections = {AlbumFragment.class, ArtistFragment.class, SettingsFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Drawer sections are not popped between passes; each item replaces whatever fragment
            // is shown.
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Host.idle();
            assertEquals(drawerSections[i], shown().getClass());
        }
        activity.findViewById(R.id.home_trending_btn).performClick();
        // Robolectric records the started intent instead of launching it, so only its target class
        // is checked.
        assertEquals(TrendingAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentsShowTheFirstTenAndHomeListTapsPlayOrOpen() {
        // Twelve songs, "Song A" to "Song L", with ids 1 to 12 and 100 s each.
        Object[][] songs = new Object[12][];
        for (int i = 0; i < songs.length; i++) {
            songs[i] = new Object[]{(long) i + 1, "Song " + (char) ('A' + i), "Artist", "/sdcard/Music/s" + i + ".mp3", "Album", 100000L};
        }
        start(songs);
        // Starts at index 0; the eleven next clicks then play each of the twelve songs once.
        activity.playSongs(HomeActivity.allSongs, 0);
        Host.idle();
        for (int i = 1; i < songs.length; i++) {
            activity.findViewById(R.id.player_next_btn).performClick();
            Host.idle();
        }
        assertEquals(12, HomeActivity.recentlyPlayed.getTracks().size());
        // All twelve are recorded, but the list holds ten: with "Song L" played last, rows 0 to 9
        // run from "Song L" down to "Song C".
        assertEquals(10, activity.recentsList.getAdapter().getItemCount());
        // Most recent first: the recents row 3 is "Song I".
        Host.tap(activity.recentsList, 3);
        assertEquals("Song I", PlayerFragment.currentSong.getTitle());

        // onSave works on selectedSongs, so one song is placed there before the save dialog opens.
        HomeActivity.selectedSongs.add(HomeActivity.allSongs.get(0));
        activity.onSave();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button saves the playlist, and the playlist list then replaces its empty
        // view.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(View.VISIBLE, activity.playlistList.getVisibility());
        Host.tap(activity.playlistList, 0);
        // A tap on the saved playlist opens it in the fragment container.
        assertTrue(shown() instanceof ViewPlaylistFragment);
    }

    @Test
    public void theResumeBarShowsTheLastQueuedTrackAndPlaysIt() {
        start(Host.SONGS);
        // Index 3 of Host.SONGS is "Amber Sky".
        activity.playSongs(HomeActivity.allSongs, 3);
        Host.idle();
        // Saving may happen off the main thread, so this loops until the default preferences file,
        // the package name plus "_preferences" in private mode, holds position "3".
        Host.waitFor(() -> Host.app().getSharedPreferences(Host.app().getPackageName() + "_preferences", 0)
                .getString("queue_position", "").equals("3"));
        // The first home is destroyed here; start() below reassigns `home`, so tearDown destroys
        // only the second.
        home.pause().stop().destroy();

        // Preferences are not reset, so the saved queue position is still there for the resume bar
        // to read.
        start(Host.SONGS);
        assertEquals(View.VISIBLE, activity.resumeBar.getVisibility());
        assertEquals("Amber Sky", ((TextView) activity.findViewById(R.id.home_resume_title)).getText().toString());
        activity.findViewById(R.id.home_resume_play).performClick();
        Host.idle();
        assertEquals("Amber Sky", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        // Once the resumed track plays, the bar hides again.
        assertEquals(View.INVISIBLE, activity.resumeBar.getVisibility());
    }
}
