/*
 * Turns a tap on a folder row into onFolderSelected with the row position on the fragment's
 * listener. Long presses are consumed with no action, and disallow-intercept requests are ignored.
 */
package ad.kgac.audio.music.player.fragments.AllFoldersFragment;

import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FolderItemClickListener extends RecyclerItemClickListener {
    final FolderFragment fragment;
    FolderItemClickListener(FolderFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }
    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id) {
        // listener is the field that FolderFragment sets in onAttach.
        fragment.listener.onFolderSelected(position);
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
