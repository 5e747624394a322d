/*
 * Drives the home screen through taps to build a play queue, a recently played list, a favourite,
 * a playlist and a theme colour, waits until each reaches the default shared preferences, then
 * restarts the home activity and checks that the static HomeActivity state and its views come back
 * from those preferences. setUp gives each run a fresh process and home controller. The home field
 * is replaced on restart, so tearDown destroys the restarted controller. The view helper searches
 * only the fragment currently held in fragment_container.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.colors.ColorNames;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import app.audio.music.player.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RestartTest {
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

    @Test
    public void queueRecentsPlaylistsFavouritesAndThemeSurviveARestart() {
        HomeActivity activity = home.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
        Host.tap(activity.localList, 1);
        // Row 1 must be saved as playing before row 3 is tapped, so recents later hold Amber Sky
        // ahead of Blue River in a fixed order.
        Host.waitFor(() -> prefs.getString("queue_position", "").equals("1") && prefs.getString("recently_played", "").contains("Blue River"));
        Host.tap(activity.localList, 3);
        // Favourites the track now playing, row 3, which the restored favourites list later shows
        // as Amber Sky.
        activity.findViewById(R.id.player_favorite_btn).performClick();

        activity.thirdSectionIcon.performClick();
        Host.idle();
        view(R.id.new_playlist_fab).performClick();
        Host.idle();
        // Picks row 4 (Quiet Song) for the new playlist, which is then saved under the default
        // name and confirmed in the dialog.
        Host.tap((RecyclerView) view(R.id.add_to_playlist_recycler), 4);
        view(R.id.save_playlist_fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Going back leaves the playlist screen so the settings entry can be opened from the
        // navigation menu.
        activity.onBackPressed();
        Host.idle();

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Host.idle();
        view(R.id.theme_card).performClick();
        GridView colors = view(R.id.gridview_cp);
        // The adapter builds row 6 directly because the grid has not been laid out, so it has no
        // children to click.
        colors.getAdapter().getView(6, null, colors).findViewById(R.id.img_colorselection_row).performClick();
        int color = Color.parseColor(ColorNames.getColors().get(6));
        assertEquals(color, HomeActivity.themeColor);

        // Restarting before all four values are stored would reload stale preferences, so the wait
        // covers the queue position, recents order, favourites and playlists together.
        Host.waitFor(() -> prefs.getString("queue_position", "").equals("3")
                && prefs.getString("recently_played", "").matches(".*Amber Sky.*Blue River.*")
                && prefs.getString("favorites", "").contains("Amber Sky")
                && prefs.getString("playlists", "").contains("Quiet Song"));
        home = Host.restartHome(home);
        activity = home.get();

        // After the restart, recents list the most recently played track first, Amber Sky before
        // Blue River.
        assertEquals(5, HomeActivity.playQueue.getTracks().size());
        assertEquals(3, HomeActivity.queuePosition);
        assertEquals(View.VISIBLE, activity.resumeBar.getVisibility());
        assertEquals("Amber Sky", activity.titleText.getText().toString());
        assertEquals(2, HomeActivity.recentlyPlayed.getTracks().size());
        assertEquals("Amber Sky", HomeActivity.recentlyPlayed.getTracks().get(0).getSong().getTitle());
        assertEquals(2, activity.recentsAdapter.getItemCount());
        assertEquals(1, HomeActivity.playlists.getFolders().size());
        assertEquals("Playlist 1", HomeActivity.playlists.getFolders().get(0).getName());
        assertEquals("Quiet Song", HomeActivity.playlists.getFolders().get(0).getTracks().get(0).getSong().getTitle());
        // trackGroup is where the favourited track is restored.
        assertEquals(1, HomeActivity.trackGroup.getTracks().size());
        assertEquals("Amber Sky", HomeActivity.trackGroup.getTracks().get(0).getSong().getTitle());
        assertEquals(color, HomeActivity.themeColor);
        assertEquals(color, ((ColorDrawable) activity.topBar.getBackground()).getColor());
    }

    <T extends View> T view(int id) {
        // The result type is inferred from the caller, so a wrong target type fails with a
        // ClassCastException at the call site.
        return home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(id);
    }
}
