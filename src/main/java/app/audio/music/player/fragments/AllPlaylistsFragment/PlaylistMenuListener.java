/*
 * Carries out the popup menu actions for one playlist, chosen by the clicked item's title text:
 * Play, Add to Queue, Delete or Rename. The playlist is looked up by the position captured when
 * the menu opened, in the shared HomeActivity.playlists.getFolders() list, so that list must not
 * have shifted since then. A title matching none of these does nothing, and every click returns
 * true.
 */
package app.audio.music.player.fragments.AllPlaylistsFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import ad.kgac.audio.music.player.model.Folder;
import ad.kgac.audio.music.player.model.TrackItem;

import android.os.AsyncTask;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import java.util.List;

class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistItemClickListener owner;
    final int position;

    PlaylistMenuListener(PlaylistItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if(item.getTitle().equals("Play"))
        {
            HomeActivity.currentPlaylist = HomeActivity.playlists.getFolders().get(position);
            List<TrackItem> mTracks = HomeActivity.currentPlaylist.getTracks();
            int size = mTracks.size();
            // The queue is cleared before copying, so it ends up holding exactly this playlist's
            // tracks. For example, a playlist of four tracks gives a four-track queue starting at
            // index 0.
            HomeActivity.playQueue.getTracks().clear();
            for(int i=0 ; i<size ; i++)
                HomeActivity.playQueue.addTrack(HomeActivity.currentPlaylist.getTracks().get(i));

            HomeActivity.queuePosition = 0;
            owner.fragment.listener.openNowPlaying();
        }
        else if(item.getTitle().equals("Add to Queue"))
        {
            Folder curPlaylist = HomeActivity.playlists.getFolders().get(position);
            for (TrackItem track : curPlaylist.getTracks()) {
                HomeActivity.playQueue.addTrack(track);
            }
        }
        else if(item.getTitle().equals("Delete"))
        {
            // The item is removed from the shared list before any adapter is notified, so both
            // adapters see the new size when they rebind.
            HomeActivity.playlists.getFolders().remove(position);

            if(owner.fragment.adapter!=null)
                owner.fragment.adapter.notifyItemRemoved(position);

            if(HomeActivity.playlists.getFolders().size()==0)
                owner.fragment.emptyLayout.setVisibility(LinearLayout.VISIBLE);

            HomeActivity.PlaylistUpdateTask task = new HomeActivity.PlaylistUpdateTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            owner.fragment.activity.playlistAdapter.notifyItemRemoved(position);
        }
        else if(item.getTitle().equals("Rename"))
        {
            // Storing the index first means renameIndex already holds this position when
            // showRenameDialog runs.
            HomeActivity.renameIndex = position;
            owner.fragment.listener.showRenameDialog();
        }
        return true;
    }
}
