/*
 * Replaces the shared play queue with the album's songs, in album order, each wrapped in a new
 * TrackItem. It then calls the fragment listener's onPlayAlbum. The queue is cleared first, so
 * earlier tracks never remain in it, and queuePosition is left unchanged.
 */
package app.audio.music.player.fragments.ViewAlbumFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.model.TrackItem;

import android.view.View;

class PlayAllClickListener implements View.OnClickListener {

    final ViewAlbumFragment fragment;

    PlayAllClickListener(ViewAlbumFragment viewAlbumFragment) {
        this.fragment = viewAlbumFragment;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.playQueue.getTracks().clear();
        for (int i = 0; i < HomeActivity.currentAlbumSongs.getSongs().size(); i++) {
            TrackItem trackItem = new TrackItem(true, HomeActivity.currentAlbumSongs.getSongs().get(i), null);
            HomeActivity.playQueue.getTracks().add(trackItem);
        }
        fragment.listener.onPlayAlbum();
    }
}
