/*
 * Keeps the time label in step with the seek bar and applies a user's drag to the shared media
 * player, using isSeeking to stop the timer tasks from moving the bar mid-drag.
 */
package app.audio.music.player.fragments.PlayerFragment;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerFragment fragment;

    ProgressSeekListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for timer-driven and user changes alike, since fromUser is ignored.
        this.fragment.currentTime = this.fragment.formatTime(progress);
        this.fragment.getActivity().runOnUiThread(new TimeLabelUpdater(this));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayerFragment.mediaPlayer.seekTo(seekBar.getProgress());
        if (PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.start();
        }
        this.fragment.isSeeking = false;
    }
}
