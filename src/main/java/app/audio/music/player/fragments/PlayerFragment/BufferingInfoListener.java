/*
 * Swaps the buffering spinner and the play button when the media player reports buffering start or
 * end, and sets the shared static PlayerFragment.isReady flag to match.
 */
package app.audio.music.player.fragments.PlayerFragment;

import android.media.MediaPlayer;
import android.view.View;

class BufferingInfoListener implements MediaPlayer.OnInfoListener {
    final PlayerFragment fragment;

    BufferingInfoListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // isReady lets the progress timers resume or stop polling the player.
        if (what != MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Any info code other than buffering start or end leaves the views and the flag as
            // they were.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                this.fragment.bufferingProgress.setVisibility(View.GONE);
                this.fragment.playButton.setVisibility(View.VISIBLE);
                PlayerFragment.isReady = true;
            }
        } else {
            this.fragment.bufferingProgress.setVisibility(View.VISIBLE);
            this.fragment.playButton.setVisibility(View.GONE);
            PlayerFragment.isReady = false;
        }
        // Returns true for every info event, including codes that matched neither branch, so each
        // one is reported as handled.
        return true;
    }
}
