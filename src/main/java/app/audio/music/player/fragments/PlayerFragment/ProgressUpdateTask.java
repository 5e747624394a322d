package app.audio.music.player.fragments.PlayerFragment;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.TimerTask;

class ProgressUpdateTask extends TimerTask {
    final PlayerFragment fragment;

    ProgressUpdateTask(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void run() {
        // Polls only when the player is ready, no drag is in progress, and the fragment is still
        // attached. The activity is read once, as the fragment may detach on the UI thread.
        FragmentActivity activity = this.fragment.getActivity();
        if (PlayerFragment.isReady && !this.fragment.isSeeking && activity != null) {
            activity.runOnUiThread(new ProgressTintUpdater(this));
            try {
                this.fragment.currentTime = this.fragment.formatTime(PlayerFragment.mediaPlayer.getCurrentPosition());
                activity.runOnUiThread(new TimeLabelRefresher(this));
                this.fragment.seekBar.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
            } catch (Exception e) {
                // Exceptions from the player are logged, and the task keeps running.
                Log.e("MEDIA", e.getMessage() + ":");
            }
        }
    }
}
