/*
 * Handles taps and long presses on rows of the folder song list. A tap puts the song into
 * HomeActivity's shared play queue, makes it the current song, sets the playback flags and then
 * reports the row through the fragment's callbacks. A long press opens the general bottom sheet
 * for that song, tagged with the source "Folder".
 */
package ad.kgac.audio.music.player.fragments.FolderContentFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.custombottomsheets.CustomGeneralBottomSheetDialog;
import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.model.TrackItem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FolderItemClickListener extends RecyclerItemClickListener {
    final FolderContentFragment fragment;

    FolderItemClickListener(FolderContentFragment fragment, RecyclerView recyclerview){
        super(recyclerview);
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id){
        Song song = HomeActivity.selectedFolder.getSongs().get(position);
        // With an empty queue the song becomes its only track, at position 0.
        if(HomeActivity.playQueue.getTracks().size() == 0) {
            HomeActivity.queuePosition = 0;
            HomeActivity.playQueue.getTracks().add(new TrackItem(true, song, null));
        } 
        else if(HomeActivity.queuePosition == -1 + HomeActivity.playQueue.getTracks().size()) {
            HomeActivity.queuePosition = 1 + HomeActivity.queuePosition;
            HomeActivity.playQueue.getTracks().add(new TrackItem(true, song, null));
        }
        else if(HomeActivity.isPlayerHidden){
            HomeActivity.isPlayerHidden = false;
            HomeActivity.queuePosition = HomeActivity.playQueue.getTracks().size();
            HomeActivity.playQueue.getTracks().add(new TrackItem(true, song, null));
        }
        else{
            // Insert right after the currently playing track
            HomeActivity.queuePosition = 1 + HomeActivity.queuePosition;
            // With position 1 in a queue of 4, the song goes in at index 2 and the later tracks
            // move up one.
            HomeActivity.playQueue.getTracks().add(HomeActivity.queuePosition, new TrackItem(true, song, null));
        }
        // These flags are set the same way after every branch, before the activity is told which
        // row was tapped.
        HomeActivity.currentSong = song;
        HomeActivity.songChanged = true;
        HomeActivity.isPaused = false;
        HomeActivity.isPlayerHidden = false;
        fragment.callbacks.onTrackSelected(position);
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id){
        // The long press builds a fresh TrackItem for the song and leaves the play queue
        // unchanged.
        TrackItem trackitem = new TrackItem(true, HomeActivity.selectedFolder.getSongs().get(position), null);
        CustomGeneralBottomSheetDialog custom = new CustomGeneralBottomSheetDialog();
        custom.setPosition(position);
        custom.setTrackItem(trackitem);
        custom.setSource("Folder");
        custom.show(fragment.getActivity().getSupportFragmentManager(), "general_bottom_sheet_dialog");
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept){
    }
}
