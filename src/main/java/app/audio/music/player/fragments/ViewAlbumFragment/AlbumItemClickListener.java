/*
 * Handles taps on the rows of an album's song list. Each position indexes
 * HomeActivity.currentAlbumSongs, so the list shown must be in the same order as that list. A tap
 * puts the song into HomeActivity's shared static play queue, makes it the current song, sets the
 * host's playback flags and calls the fragment's listener. A long press opens a bottom sheet of
 * actions for that song.
 */
package app.audio.music.player.fragments.ViewAlbumFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;
import ad.kgac.audio.music.player.custombottomsheets.CustomLocalBottomSheetDialog;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.model.TrackItem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AlbumItemClickListener extends RecyclerItemClickListener {

    final ViewAlbumFragment fragment;

    AlbumItemClickListener(ViewAlbumFragment viewAlbumFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = viewAlbumFragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Chooses where the song enters the queue. An empty queue gets it at index 0. If the current
     * track is the last, the song is appended and becomes current. A hidden player takes an append
     * and a jump to the end. Otherwise the song goes right after the current track. For example,
     * with 5 tracks, queuePosition 2 and the player visible, it goes in at index 3, the old tracks
     * 3 and 4 move to 4 and 5, and queuePosition becomes 3.
     */
    @Override
    public boolean onItemClick(RecyclerView recyclerView, View child, int position, long id) {
        Song song = HomeActivity.currentAlbumSongs.getSongs().get(position);
        if (HomeActivity.playQueue.getTracks().size() == 0) {
            HomeActivity.queuePosition = 0;
            HomeActivity.playQueue.getTracks().add(new TrackItem(true, song, null));
        } else if (HomeActivity.queuePosition == HomeActivity.playQueue.getTracks().size() - 1) {
            HomeActivity.queuePosition++;
            HomeActivity.playQueue.getTracks().add(new TrackItem(true, song, null));
        } else {
            if (HomeActivity.isPlayerHidden) {
                HomeActivity.isPlayerHidden = false;
                HomeActivity.queuePosition = HomeActivity.playQueue.getTracks().size();
                HomeActivity.playQueue.getTracks().add(new TrackItem(true, song, null));
            } else {
                HomeActivity.playQueue.getTracks().add(HomeActivity.queuePosition + 1, new TrackItem(true, song, null));
                HomeActivity.queuePosition++;
            }
        }


        // Sets the current song and the changed, local and visible flags before calling
        // onSongSelected, so the listener sees the new state.
        HomeActivity.currentSong = song;
        HomeActivity.songChanged = true;
        HomeActivity.playingLocalTrack = true;
        HomeActivity.isPlayerHidden = false;
        fragment.listener.onSongSelected();
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View child, int position, long id) {
        // The sheet receives the position, the song and the source type "Album". It is shown
        // through the host activity's support fragment manager under the tag
        // "local_song_bottom_sheet".
        CustomLocalBottomSheetDialog bottomSheetDialog = new CustomLocalBottomSheetDialog();
        bottomSheetDialog.setPosition(position);
        bottomSheetDialog.setSong(HomeActivity.currentAlbumSongs.getSongs().get(position));
        bottomSheetDialog.setSourceType("Album");
        bottomSheetDialog.show(fragment.homeActivity.getSupportFragmentManager(), "local_song_bottom_sheet");
        return true;
    }
}
