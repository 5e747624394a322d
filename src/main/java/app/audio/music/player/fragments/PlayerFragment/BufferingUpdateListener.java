package app.audio.music.player.fragments.PlayerFragment;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final PlayerFragment fragment;

    BufferingUpdateListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        double duration = (double) mediaPlayer.getDuration();
        // For example, 40 percent buffered of a 200000 ms track gives a secondary progress of 80000.
        // The bar is skipped while null.
        int bufferedPosition = (int) (duration * (percent / 100.0d));
        if (this.fragment.seekBar != null) {
            this.fragment.seekBar.setSecondaryProgress(bufferedPosition);
        }
    }
}
