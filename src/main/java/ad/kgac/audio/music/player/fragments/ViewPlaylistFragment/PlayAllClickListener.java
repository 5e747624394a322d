/*
 * Replaces the shared play queue with every track of the playlist now shown, resets the queue
 * position to zero and then asks the fragment's home callbacks to start playback.
 */
package ad.kgac.audio.music.player.fragments.ViewPlaylistFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class PlayAllClickListener implements android.view.View.OnClickListener {
    final ViewPlaylistFragment fragment;

    PlayAllClickListener(ViewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The size is read once, so the loop copies the tracks the playlist holds at click time,
        // in their order.
        int songs = HomeActivity.currentPlaylist.getTracks().size();
        // Clearing first means the queue ends up holding only this playlist, not the playlist
        // appended to earlier contents.
        HomeActivity.playQueue.getTracks().clear();

        for (int i = 0; i < songs; i++) {
            HomeActivity.playQueue.
                    addTrack((HomeActivity.currentPlaylist.getTracks().get(i)));
        }

        /**
         * Set the playlist to original position
         */
        HomeActivity.queuePosition = 0;


        // The queue and position are set before playback is requested.
        fragment.homeCallbacks.startPlayback();
    }
}
