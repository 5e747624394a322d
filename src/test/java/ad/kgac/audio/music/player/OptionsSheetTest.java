/*
 * Robolectric tests that long-press song rows to open an options sheet, tap one of its rows, and
 * then check the results in HomeActivity's static lists, the shadow content resolver and the
 * snackbar. Each test starts with Host.newProcess and Host.startHome. The helpers that tap call
 * Host.idle afterwards, so any work a click posts has finished before the asserts run. The helpers
 * find the fragment in fragment_container, a sheet by its fragment tag, and the latest
 * AlertDialog, so changing a tag, the container id or the dialog type breaks them.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.model.Album;
import ad.kgac.audio.music.player.model.Folder;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.model.TrackItem;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.audio.music.player.R;
import app.audio.music.player.fragments.EditSongFragment.EditLocalSongFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 15 and 16: a song's options sheets reach the queue, the playlists and the tag editor. */
@RunWith(RobolectricTestRunner.class)
public class OptionsSheetTest {
    ActivityController<HomeActivity> home;
    HomeActivity activity;

    @Before
    public void setUp() {
        Host.newProcess();
        home = Host.startHome();
        activity = home.get();
    }

    @After
    public void tearDown() {
        // The controller made in setUp goes through pause, stop and destroy, so no activity from
        // one test outlives it.
        home.pause().stop().destroy();
    }

    /**
     * The asserts on the editor screen and the list helper both read whatever fragment currently
     * sits in fragment_container.
     */
    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    RecyclerView list(int id) {
        // The cast is unchecked, so the id must belong to a RecyclerView inside the shown
        // fragment's view; a wrong id gives null and the test fails with an exception.
        return (RecyclerView) shown().getView().findViewById(id);
    }

    /** A tap on a row of the options sheet shown under this tag. */
    void tapSheetRow(String tag, int rowId) {
        // findFragmentByTag returns null if no sheet was shown under this tag, so a renamed tag
        // shows up here as a NullPointerException.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(tag);
        sheet.getView().findViewById(rowId).performClick();
        Host.idle();
    }

    String snackbar() {
        // Reads the design library's snackbar text view, so it returns the text of the snackbar
        // the activity's view tree currently holds.
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** Picks the playlist at this place in the "Add to playlist" dialog. */
    static void choosePlaylist(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both passed as which, so the index follows the order in which the
        // dialog lists the playlists.
        dialog.getListView().performItemClick(null, which, which);
        Host.idle();
    }

    @Test
    public void editWritesTheTagsToTheMediaStoreAndTheLists() {
        activity.openSection("local");
        Host.idleFor(1000);
        // The Song is kept before the edit so that the same object can be checked afterwards; row
        // 3 of the local list shows it.
        Song morning = HomeActivity.displayedSongs.get(3);
        Host.longPress(list(R.id.localMusicList), 3);
        tapSheetRow("local_song_bottom_sheet", R.id.sheet_edit);
        assertTrue(shown() instanceof EditLocalSongFragment);
        View editor = shown().getView();
        assertEquals("Morning Light", ((EditText) editor.findViewById(R.id.edit_song_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.edit_song_title)).setText(" Morning Glory ");
        ((EditText) editor.findViewById(R.id.edit_song_artist)).setText("Solo");
        ((EditText) editor.findViewById(R.id.edit_song_album)).setText("Single");
        // The title was typed with spaces around it, but the asserts below expect "Morning Glory",
        // so saving trims the text before writing it.
        editor.findViewById(R.id.edit_song_save_btn).performClick();
        Host.idleFor(1000);

        List<ShadowContentResolver.UpdateStatement> updates =
                shadowOf(activity.getContentResolver()).getUpdateStatements();
        // One save gives exactly one update, against the external audio table, carrying all three
        // edited columns.
        assertEquals(1, updates.size());
        ShadowContentResolver.UpdateStatement update = updates.get(0);
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, update.getUri());
        ContentValues values = update.getContentValues();
        assertEquals("Morning Glory", values.getAsString(MediaStore.Audio.Media.TITLE));
        assertEquals("Solo", values.getAsString(MediaStore.Audio.Media.ARTIST));
        assertEquals("Single", values.getAsString(MediaStore.Audio.Media.ALBUM));
        // The row is picked by _id with a single selection argument, here "1", the id of the
        // edited song.
        assertEquals("_id=?", update.getWhere());
        assertEquals("1", update.getSelectionArgs()[0]);

        // The Song object fetched before the edit now carries the new title, so the edit changes
        // the shared object itself and not a copy.
        assertEquals("Morning Glory", morning.getTitle());
        assertEquals("Song saved", snackbar());
        RecyclerView songs = list(R.id.localMusicList);
        assertEquals("Morning Glory", ((TextView) Host.row(songs, 3).findViewById(R.id.title_2)).getText());
        // Albums Night, Single, Sunrise and artists Ana Lima, Solo, The Lamps, grouped again.
        Album single = HomeActivity.albums.get(1);
        // In the order Night, Single, Sunrise, index 1 is Single; it now holds allSongs 0 and 4,
        // so the edited song joined a song already on that album.
        assertEquals("Single", single.getName());
        assertEquals(Arrays.asList(HomeActivity.allSongs.get(0), HomeActivity.allSongs.get(4)), single.getSongs());
        // Sunrise, at index 2, is left with one song.
        assertEquals(1, HomeActivity.albums.get(2).getSongs().size());
        assertEquals("Solo", HomeActivity.artists.get(1).getName());
        // The artists are regrouped the same way: Solo at index 1 has two songs and Ana Lima at
        // index 0 has one.
        assertEquals(2, HomeActivity.artists.get(1).getSongs().size());
        assertEquals(1, HomeActivity.artists.get(0).getSongs().size());
    }

    @Test
    public void sheetRowsAddToTheQueueAndToAChosenPlaylist() {
        // The playlists are created before any UI step, so Road is index 0 and Gym is index 1,
        // both in the dialog and in getFolders.
        HomeActivity.playlists.addFolder(new Folder("Road"));
        HomeActivity.playlists.addFolder(new Folder("Gym"));

        // A local song's sheet, from the songs list.
        activity.openSection("local");
        Host.idle();
        RecyclerView songs = list(R.id.localMusicList);
        Host.longPress(songs, 1);
        tapSheetRow("local_song_bottom_sheet", R.id.sheet_add_to_queue);
        // Row 1 is Blue River; the queue was empty, so Blue River becomes its only track.
        assertEquals(1, HomeActivity.playQueue.getTracks().size());
        assertEquals("Blue River", HomeActivity.playQueue.getTracks().get(0).getSong().getTitle());
        assertEquals("Added to queue", snackbar());

        Host.longPress(songs, 2);
        tapSheetRow("local_song_bottom_sheet", R.id.sheet_add_to_playlist);
        // Index 1 picks Gym, and the snackbar names the chosen playlist.
        choosePlaylist(1);
        List<TrackItem> gym = HomeActivity.playlists.getFolders().get(1).getTracks();
        assertEquals(1, gym.size());
        assertEquals("City Nights", gym.get(0).getSong().getTitle());
        assertEquals("Added to Gym", snackbar());

        // A track's sheet, from a folder's songs.
        activity.onFolderSelected(0);
        Host.idle();
        RecyclerView folderSongs = list(R.id.folder_content_recycler);
        Host.longPress(folderSongs, 0);
        tapSheetRow("general_bottom_sheet_dialog", R.id.sheet_add_to_queue);
        // The track is appended after Blue River: the queue grows to 2, with Morning Light at
        // index 1.
        assertEquals(2, HomeActivity.playQueue.getTracks().size());
        assertEquals("Morning Light", HomeActivity.playQueue.getTracks().get(1).getSong().getTitle());

        Host.longPress(folderSongs, 1);
        tapSheetRow("general_bottom_sheet_dialog", R.id.sheet_add_to_playlist);
        choosePlaylist(0);
        List<TrackItem> road = HomeActivity.playlists.getFolders().get(0).getTracks();
        assertEquals(1, road.size());
        assertEquals("Blue River", road.get(0).getSong().getTitle());
        // Once a track has gone into a playlist from the folder sheet, activity.playlistList is
        // visible.
        assertEquals(View.VISIBLE, activity.playlistList.getVisibility());
    }
}
