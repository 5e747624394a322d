/*
 * Handles touches on the local song list. RecyclerItemClickListener supplies the touched row's
 * adapter position. A tap hands that position to the fragment's listener. A long press builds an
 * options sheet for the song at that position in HomeActivity.displayedSongs and shows it.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.custombottomsheets.CustomLocalBottomSheetDialog;
import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A tap plays the song through the host. A long press opens the song's options sheet.
 */
class LocalMusicScrollListener extends RecyclerItemClickListener {
    final LocalMusicFragment fragment;

    LocalMusicScrollListener(LocalMusicFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    /**
     * Left empty because the base class never consumes events, so there is no interception to give
     * up.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id) {
        // position indexes displayedSongs, the list the adapter shows.
        fragment.listener.onSongSelected(position);
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        // The sheet gets its position, song and source type before show is called.
        CustomLocalBottomSheetDialog sheet = new CustomLocalBottomSheetDialog();
        sheet.setPosition(position);
        sheet.setSong(HomeActivity.displayedSongs.get(position));
        sheet.setSourceType("Local");
        // The fragment must be attached, since the sheet is shown through its activity's fragment
        // manager; the tag names the sheet within that manager.
        sheet.show(fragment.getActivity().getSupportFragmentManager(), "local_song_bottom_sheet");
        return true;
    }
}
