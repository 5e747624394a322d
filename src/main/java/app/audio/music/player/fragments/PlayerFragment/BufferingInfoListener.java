package app.audio.music.player.fragments.PlayerFragment;

import android.media.MediaPlayer;

class BufferingInfoListener implements MediaPlayer.OnInfoListener {
    final PlayerFragment fragment;

    BufferingInfoListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    // 701: buffering started, 702: buffering finished
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        // 701 and 702 are MediaPlayer's buffering start and end codes. isReady lets the progress
        // timers resume or stop polling the player.
        if (i != 701) {
            if (i == 702) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                this.fragment.bufferingProgress.setVisibility(8);
                this.fragment.playButton.setVisibility(0);
                PlayerFragment.isReady = true;
            }
        } else {
            this.fragment.bufferingProgress.setVisibility(0);
            this.fragment.playButton.setVisibility(8);
            PlayerFragment.isReady = false;
        }
        // Every info code is reported as handled.
        return true;
    }
}
