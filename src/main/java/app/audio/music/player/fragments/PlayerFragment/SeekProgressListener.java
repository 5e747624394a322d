/*
 * Seek bar listener that works like the progress one but also stamps seekStartTime and
 * seekStopTime with the wall-clock milliseconds at which a drag begins and ends.
 */
package app.audio.music.player.fragments.PlayerFragment;

import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment fragment;

    SeekProgressListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.fragment.currentTime = this.fragment.formatTime(progress);
        this.fragment.getActivity().runOnUiThread(new SeekTimeLabelRunnable(this));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.seekStartTime = System.currentTimeMillis();
        this.fragment.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.seekStopTime = System.currentTimeMillis();
        // Seeks before clearing isSeeking, so a timer tick cannot reset the bar to the old
        // position in between.
        PlayerFragment.mediaPlayer.seekTo(seekBar.getProgress());
        // A paused player stays paused, because start runs only if it is already playing.
        if (PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.start();
        }
        this.fragment.isSeeking = false;
    }
}
