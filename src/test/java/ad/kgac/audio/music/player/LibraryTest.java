/*
 * Robolectric tests of the songs, albums, artists and folders screens, each starting from home
 * opened by setUp on Host.SONGS (five songs, three albums, three artists, three folders). A test
 * opens a screen from the drawer or a home button, then reads the fragment in the container
 * through shown(), a list inside it through list(id) and a row's text through text(). Host.row
 * scrolls or lays out each row before it is read or tapped. After each tap, assertPlaying idles
 * the looper and checks the queue position, the current song and that the media player runs, while
 * queueTitles shows what a tap or play-all put in the queue.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.custombottomsheets.CustomGeneralBottomSheetDialog;
import ad.kgac.audio.music.player.custombottomsheets.CustomLocalBottomSheetDialog;
import ad.kgac.audio.music.player.fragments.FolderContentFragment.FolderContentFragment;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.AlbumFragment;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.LocalMusicFragment;
import ad.kgac.audio.music.player.model.Album;
import ad.kgac.audio.music.player.model.TrackItem;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import app.audio.music.player.R;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import app.audio.music.player.fragments.ViewAlbumFragment.ViewAlbumFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 6, 7 and 8: the songs, albums, artists and folders screens. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Built in setUp and destroyed in tearDown, so no test shares a controller.
     */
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
        home.pause().stop().destroy();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    RecyclerView list(int id) {
        // Throws if no fragment is shown or its view is not created yet, or if the id is not a
        // RecyclerView.
        return (RecyclerView) shown().getView().findViewById(id);
    }

    static String text(RecyclerView list, int position, int id) {
        // Host.row asserts that a view holder exists at the position, so a position past the end
        // fails the test instead of returning null.
        return ((TextView) Host.row(list, position).findViewById(id)).getText().toString();
    }

    /** The drawer's item, as the user picks it. */
    void openFromDrawer(int itemId) {
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        Host.idle();
    }

    static List<String> queueTitles() {
        List<String> titles = new ArrayList<>();
        // playQueue must already be set, which means something has been played.
        for (TrackItem track : HomeActivity.playQueue.getTracks()) {
            titles.add(track.getSong().getTitle());
        }
        return titles;
    }

    void assertPlaying(String title, int position) {
        // Idles first, so posted playback work runs before anything is checked.
        Host.idle();
        assertEquals(position, HomeActivity.queuePosition);
        assertEquals(title, PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void songsListTapPlaysAndPlayAllStartsAtTheFirstTitle() {
        openFromDrawer(R.id.nav_songs);
        assertTrue(shown() instanceof LocalMusicFragment);
        RecyclerView songs = list(R.id.localMusicList);
        assertEquals(5, songs.getAdapter().getItemCount());
        // The list is sorted by title, unlike the table order, which starts with "Morning Light".
        String[] byTitle = {"Amber Sky", "Blue River", "City Nights", "Morning Light", "Quiet Song"};
        for (int i = 0; i < byTitle.length; i++) {
            assertEquals(byTitle[i], text(songs, i, R.id.title_2));
        }

        // "Morning Light" is row 3, and the tap queues the whole sorted list, so it plays at
        // position 3 of 5.
        Host.tap(songs, 3);
        assertPlaying("Morning Light", 3);
        assertEquals(5, HomeActivity.playQueue.getTracks().size());

        // Play-all restarts at position 0 over the same five titles.
        shown().getView().findViewById(R.id.play_all_fab_local).performClick();
        assertPlaying("Amber Sky", 0);
        assertEquals(Arrays.asList(byTitle), queueTitles());
    }

    @Test
    public void albumsAndArtistsOpenTheirSongsWhichPlayQueueAndShowOptions() {
        // Albums that arrive after the grid was made are shown once it is refreshed.
        List<Album> loaded = new ArrayList<>(HomeActivity.albums);
        // The static list is emptied so that the grid is built with no albums; `loaded` keeps the
        // copy that is restored below.
        HomeActivity.albums.clear();
        openFromDrawer(R.id.nav_albums);
        RecyclerView grid = list(R.id.albums_recycler);
        // With no albums, the grid is hidden.
        assertEquals(View.GONE, grid.getVisibility());
        HomeActivity.albums.addAll(loaded);
        ((AlbumFragment) shown()).refreshAlbums();
        Host.idle();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, shown().getView().findViewById(R.id.txt_nofound_album_fragment).getVisibility());
        // Sunrise, Night and Single make three albums, sorted as Night, Single, Sunrise, so
        // Sunrise is row 2.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Night", text(grid, 0, R.id.album_item_name));
        assertEquals("Sunrise", text(grid, 2, R.id.album_item_name));

        Host.tap(grid, 2);
        assertTrue(shown() instanceof ViewAlbumFragment);
        assertEquals("Sunrise", ((TextView) shown().getView().findViewById(R.id.view_album_title)).getText());
        RecyclerView songs = list(R.id.view_album_recycler);
        // The Sunrise album lists "Morning Light" then "Blue River", the same order that play-all
        // queues below.
        assertEquals("Blue River", text(songs, 1, R.id.title_2));

        Host.tap(songs, 1);
        // A tap inside an album queues only the tapped song, so it plays at position 0 of a queue
        // of 1.
        assertEquals(1, HomeActivity.playQueue.getTracks().size());
        assertPlaying("Blue River", 0);

        // The finger is held for 1000 ms, past the long-press timeout, and the sheet that opens is
        // found by its fragment tag.
        Host.longPress(songs, 0);
        CustomLocalBottomSheetDialog sheet = (CustomLocalBottomSheetDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("local_song_bottom_sheet");
        assertEquals("Morning Light", ((TextView) sheet.getView().findViewById(R.id.sheet_title)).getText());
        // Dismissed and idled, so the sheet is gone before the next click.
        sheet.dismiss();
        Host.idle();

        shown().getView().findViewById(R.id.view_album_play_all_fab).performClick();
        // Play-all replaces the one-song queue with both songs of the album.
        assertEquals(Arrays.asList("Morning Light", "Blue River"), queueTitles());
        assertPlaying("Morning Light", 0);

        openFromDrawer(R.id.nav_artists);
        RecyclerView artists = list(R.id.artists_recycler);
        // The artists are sorted as Ana Lima, Solo, The Lamps, so The Lamps is row 2.
        assertEquals("Ana Lima", text(artists, 0, R.id.artist_item_name));
        assertEquals("The Lamps", text(artists, 2, R.id.artist_item_name));
        Host.tap(artists, 2);
        // The artist's songs are shown with the album view's ids, so the title and list are read
        // as above.
        assertEquals("The Lamps", ((TextView) shown().getView().findViewById(R.id.view_album_title)).getText());
        // The Lamps have "City Nights" then "Amber Sky".
        assertEquals("Amber Sky", text(list(R.id.view_album_recycler), 1, R.id.title_2));
    }

    @Test
    public void foldersOpenTheirSongsWhichPlayQueueAndShowOptions() {
        // Opens the folders list from the home section button.
        activity.secondSectionIcon.performClick();
        Host.idle();
        RecyclerView folders = list(R.id.all_folders_recycler);
        // Folders take the names of the songs' parent directories: Sunrise, Night and Download, in
        // that order.
        assertEquals(3, folders.getAdapter().getItemCount());
        assertEquals("Sunrise", text(folders, 0, R.id.playlist_name));
        assertEquals("Night", text(folders, 1, R.id.playlist_name));
        assertEquals("Download", text(folders, 2, R.id.playlist_name));
        // A row that showed two songs, bound again to a one-song folder, keeps no old title.
        View row = Host.row(folders, 0);
        RecyclerView.Adapter adapter = folders.getAdapter();
        // Row 0 holds Sunrise with two songs; it is bound to position 2, Download with one song,
        // so the second name field must come out blank.
        adapter.bindViewHolder(folders.getChildViewHolder(row), 2);
        assertEquals("Download", ((TextView) row.findViewById(R.id.playlist_name)).getText());
        assertEquals("", ((TextView) row.findViewById(R.id.name2)).getText());
        // Rebinds every row, so row 0 shows Sunrise again before the taps below.
        adapter.notifyDataSetChanged();

        Host.tap(folders, 1);
        assertTrue(shown() instanceof FolderContentFragment);
        // The Night folder holds "City Nights" and "Amber Sky".
        assertEquals("2 Songs", ((TextView) shown().getView().findViewById(R.id.folder_tracks_text)).getText());
        RecyclerView songs = list(R.id.folder_content_recycler);
        assertEquals("Amber Sky", text(songs, 1, R.id.title_2));

        Host.tap(songs, 0);
        // A tap inside a folder queues only the tapped song.
        assertPlaying("City Nights", 0);

        shown().getView().findViewById(R.id.add_folder_to_queue_icon).performClick();
        Host.idle();
        // Add-to-queue appends the whole folder after the song already queued, so "City Nights"
        // appears twice.
        assertEquals(Arrays.asList("City Nights", "City Nights", "Amber Sky"), queueTitles());

        // Inside a folder, a long press opens the general sheet rather than the local-song sheet
        // used in albums.
        Host.longPress(songs, 1);
        CustomGeneralBottomSheetDialog sheet = (CustomGeneralBottomSheetDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("general_bottom_sheet_dialog");
        assertEquals("Amber Sky", ((TextView) sheet.getView().findViewById(R.id.sheet_title)).getText());
        sheet.dismiss();
        Host.idle();

        // Play-all replaces the three-item queue with the folder's two songs.
        shown().getView().findViewById(R.id.folder_play_all_fab).performClick();
        assertEquals(Arrays.asList("City Nights", "Amber Sky"), queueTitles());
        assertPlaying("City Nights", 0);
    }
}
