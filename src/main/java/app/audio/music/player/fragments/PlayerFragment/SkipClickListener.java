/*
 * On click, pauses playback and asks playerListener for the previous track, unless the queue is
 * already at its first position.
 */
package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    SkipClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        // At position 0 the click does nothing, and there is no wrap to the end of the queue.
        if (HomeActivity.queuePosition != 0) {
            PlayerFragment.mediaPlayer.pause();
            this.fragment.playerListener.playPrevious();
        }
    }
}
