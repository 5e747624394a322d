package app.audio.music.player.fragments.PlayerFragment;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final PlayerFragment fragment;

    BufferingUpdateListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        double d = (double) i;
        Double.isNaN(d);
        double duration = (double) mediaPlayer.getDuration();
        Double.isNaN(duration);
        // i is the buffered percentage. For example, 40 on a 200000 ms track gives a secondary
        // progress of 80000. The bar is skipped while null.
        int i2 = (int) (duration * (d / 100.0d));
        if (this.fragment.seekBar != null) {
            this.fragment.seekBar.setSecondaryProgress(i2);
        }
    }
}
