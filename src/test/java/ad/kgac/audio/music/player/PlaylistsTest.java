/*
 * A Robolectric test of playlists, from the empty list through creating one, playing it, its popup
 * actions, a restart and deletion. It is written as one method because each step uses the playlist
 * the earlier steps built. Screens are reached through HomeActivity's section icon and navigation
 * menu. State is read from HomeActivity.playlists, the play queue, and the "playlists" entry of
 * the default shared preferences. The helpers find views in the fragment inside
 * fragment_container, open a row's popup by long press, and fill the name dialog.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.fragments.NewPlaylistFragment.NewPlaylistFragment;
import ad.kgac.audio.music.player.fragments.ViewPlaylistFragment.ViewPlaylistFragment;
import ad.kgac.audio.music.player.model.Folder;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.audio.music.player.R;
import app.audio.music.player.fragments.AllPlaylistsFragment.AllPlaylistsFragment;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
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
    public void newPlaylistPlayAndPopupActionsAreKeptAfterRestart() {
        HomeActivity activity = home.get();
        // The third section icon opens the playlists screen; with no playlists, its empty view
        // shows.
        activity.thirdSectionIcon.performClick();
        Host.idle();
        assertTrue(shown() instanceof AllPlaylistsFragment);
        assertEquals(View.VISIBLE, view(R.id.noPlaylistContent).getVisibility());

        view(R.id.new_playlist_fab).performClick();
        Host.idle();
        assertTrue(shown() instanceof NewPlaylistFragment);
        RecyclerView songs = view(R.id.add_to_playlist_recycler);
        TextView count = view(R.id.number_selected_songs);
        ((EditText) view(R.id.add_to_playlist_search)).setText("NIGHT");
        // "NIGHT" in capitals matches one song, so the search ignores case.
        assertEquals(1, songs.getAdapter().getItemCount());
        // Tapping the same row toggles its selection: selected, unselected, then selected again.
        Host.tap(songs, 0);
        assertEquals("1 selected", count.getText().toString());
        Host.tap(songs, 0);
        assertEquals("0 selected", count.getText().toString());
        Host.tap(songs, 0);
        view(R.id.clear_search_btn).performClick();
        // Clearing the search shows all 5 songs again, and the selection made under the filter
        // survives, so tapping row 4 makes 2 selected.
        assertEquals(5, songs.getAdapter().getItemCount());
        Host.tap(songs, 4);
        assertEquals("2 selected", count.getText().toString());
        // Clearing the selection empties both the counter and HomeActivity.selectedSongs.
        view(R.id.clear_selected_songs_text).performClick();
        assertEquals("0 selected", count.getText().toString());
        assertEquals(0, HomeActivity.selectedSongs.size());
        Host.tap(songs, 3);
        Host.tap(songs, 1);
        assertEquals("2 selected", count.getText().toString());

        view(R.id.save_playlist_fab).performClick();
        // Naming the playlist saves it and returns to the playlists screen.
        answerNameDialog("Evening");
        assertTrue(shown() instanceof AllPlaylistsFragment);
        assertEquals(1, HomeActivity.playlists.getFolders().size());
        Folder playlist = HomeActivity.playlists.getFolders().get(0);
        assertEquals("Evening", playlist.getName());
        // Rows 3 and then 1 were tapped, yet Amber Sky comes first, so the tracks are not kept in
        // tap order.
        assertEquals("Amber Sky", playlist.getTracks().get(0).getSong().getTitle());
        assertEquals("Blue River", playlist.getTracks().get(1).getSong().getTitle());

        RecyclerView list = view(R.id.all_playlists_recycler);
        Host.tap(list, 0);
        assertTrue(shown() instanceof ViewPlaylistFragment);
        assertEquals("Evening", ((TextView) view(R.id.view_playlist_title)).getText().toString());
        // Play all replaces the queue with the playlist's 2 tracks and starts at index 0.
        view(R.id.view_playlist_play_all_fab).performClick();
        Host.idle();
        assertEquals(2, HomeActivity.playQueue.getTracks().size());
        assertEquals(0, HomeActivity.queuePosition);
        assertEquals("Amber Sky", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        activity.onBackPressed();
        Host.idle();
        list = view(R.id.all_playlists_recycler);
        ListView menu = popup(list);
        String[] titles = {"Play", "Add to Queue", "Delete", "Rename"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getAdapter().getItem(i).toString());
        }
        // Item 1, Add to Queue, appends the playlist's 2 tracks to the 2 already queued, making 4.
        menu.performItemClick(null, 1, 0);
        Host.idle();
        assertEquals(4, HomeActivity.playQueue.getTracks().size());
        // Item 3, Rename, changes the same Folder object held in playlist.
        popup(list).performItemClick(null, 3, 0);
        answerNameDialog("Drive");
        assertEquals("Drive", playlist.getName());
        // Item 0, Play, sets the queue back to the playlist's 2 tracks and expands the player.
        popup(list).performItemClick(null, 0, 0);
        Host.idle();
        assertEquals(2, HomeActivity.playQueue.getTracks().size());
        assertEquals("Amber Sky", PlayerFragment.currentSong.getTitle());
        assertFalse(HomeActivity.isMinimized);

        // A restart in the same app data shows the playlist; deleting it is saved too.
        Host.waitFor(() -> saved().contains("Drive"));
        // restartHome returns a new controller; both home and activity are reassigned because
        // tearDown and shown() use home.
        home = Host.restartHome(home);
        activity = home.get();
        assertEquals(View.VISIBLE, activity.playlistList.getVisibility());
        assertEquals("Drive", HomeActivity.playlists.getFolders().get(0).getName());
        assertEquals(2, HomeActivity.playlists.getFolders().get(0).getTracks().size());
        // performIdentifierAction on nav_playlists opens the playlists screen as the drawer item
        // would.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_playlists, 0);
        Host.idle();
        // A row bound again after its playlist lost a track keeps no old name.
        list = view(R.id.all_playlists_recycler);
        // The track list is changed behind the adapter, so row 0 is rebound by hand through
        // bindViewHolder to check what a fresh bind shows.
        HomeActivity.playlists.getFolders().get(0).getTracks().remove(1);
        View row = Host.row(list, 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        adapter.bindViewHolder(list.getChildViewHolder(row), 0);
        assertEquals("", ((TextView) row.findViewById(R.id.name2)).getText());
        // Item 2, Delete, removes the only playlist; the empty view returns, and the saved entry
        // loses the name.
        popup(view(R.id.all_playlists_recycler)).performItemClick(null, 2, 0);
        Host.idle();
        assertEquals(0, HomeActivity.playlists.getFolders().size());
        assertEquals(View.VISIBLE, view(R.id.noPlaylistContent).getVisibility());
        Host.waitFor(() -> !saved().contains("Drive"));
    }

    Fragment shown() {
        return home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    <T extends View> T view(int id) {
        // The generic return lets call sites assign without a cast; T is inferred from the
        // assignment, so an id of the wrong view type fails there with ClassCastException.
        return shown().getView().findViewById(id);
    }

    static String saved() {
        // Gives "" when nothing is stored, so a contains check is false before the first save.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(Host.app()).getString("playlists", "");
    }

    /** Long-presses the first playlist row and returns the list of the popup menu it opens. */
    static ListView popup(RecyclerView list) {
        Host.longPress(list, 0);
        // Takes the latest popup window that the application shadow recorded, and asserts it is
        // showing, so the returned list belongs to the popup just opened.
        PopupWindow window = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return (ListView) window.getContentView();
    }

    /** Types the name into the name dialog and presses its positive button. */
    static void answerNameDialog(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's field is found by walking its decor view rather than by id; if the dialog
        // has no EditText, editText returns null and this line throws.
        editText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    static EditText editText(View view) {
        // A depth-first walk that returns the first EditText in child order, or null if the tree
        // holds none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
