/*
 * Opens a playlist when a row in the home playlists list is tapped. The raw position is handed to
 * the activity's onPlaylistClick. The row order must match the order that method resolves
 * positions against.
 */
package ad.kgac.audio.music.player.activities;

import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A tap on the home playlists list opens the tapped user playlist.
 */
class PlaylistListCallback extends RecyclerItemClickListener {
    final HomeSetupTask task;

    PlaylistListCallback(HomeSetupTask task, RecyclerView recyclerView) {
        super(recyclerView);
        this.task = task;
    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id) {
        // Position is passed unchanged, so tapping the first row passes 0 to onPlaylistClick.
        task.owner.activity.onPlaylistClick(position);
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

    }
}
