/*
 * Routes gestures on playlist rows. A tap goes to the host's onPlaylistClick, and a long press
 * opens a popup menu for that row.
 */
package app.audio.music.player.fragments.AllPlaylistsFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class PlaylistItemClickListener extends RecyclerItemClickListener {
    final AllPlaylistsFragment fragment;

    PlaylistItemClickListener(AllPlaylistsFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id)
    {
        // position is forwarded as the index into HomeActivity.playlists.getFolders().
        fragment.listener.onPlaylistClick(position);
        return true;
    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id)
    {
        // The menu is anchored to the pressed row, and PlaylistMenuListener keeps this position,
        // so the menu acts on the index as it was at the long press.
        PopupMenu popup = new PopupMenu(fragment.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.playlist_popup, popup.getMenu());
        popup.setOnMenuItemClickListener(new PlaylistMenuListener(this, position));
        popup.show();
        return true;
    }
}
