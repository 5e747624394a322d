/*
 * Handles touches on the artist list. RecyclerItemClickListener finds the row under a tap or long
 * press and calls onItemClick or onItemLongClick with that row's adapter position. A tap passes
 * the artist at that position to the host's openAlbum.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A tap opens the artist's songs. A long press does nothing.
 */
class ArtistScrollListener extends RecyclerItemClickListener {
    /**
     * Used only to reach the host activity, so the fragment must be attached when a tap arrives.
     */
    final ArtistFragment fragment;

    ArtistScrollListener(ArtistFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * The position is the tapped row's adapter position, used directly as an index into
     * HomeActivity.artists.
     */
    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id) {
        ((HomeActivity) fragment.getActivity()).openAlbum(HomeActivity.artists.get(position));
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        // Long presses are ignored, and the base class discards the return value.
        return false;
    }
}
