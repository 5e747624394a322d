/*
 * Timer tick that runs only while the player is ready, no drag is active and the fragment has an
 * activity; it tints the bar, moves the mini indicator, refreshes the time label and advances the
 * seek bar.
 */
package app.audio.music.player.fragments.PlayerFragment;

import android.util.Log;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final PlayerFragment fragment;

    ProgressTimerTask(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void run() {
        if (PlayerFragment.isReady && !this.fragment.isSeeking && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ProgressTintRunnable(this));
            // An error while reading the player position is logged under the MEDIA tag, and only
            // that tick is lost.
            try {
                this.fragment.currentTime = this.fragment.formatTime(PlayerFragment.mediaPlayer.getCurrentPosition());
                this.fragment.getActivity().runOnUiThread(new TimeLabelRunnable(this));
                // Runs on the timer's thread, not through runOnUiThread.
                this.fragment.seekBar.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
            } catch (Exception e) {
                Log.e("MEDIA", e.getMessage() + ":");
            }
        }
    }
}
