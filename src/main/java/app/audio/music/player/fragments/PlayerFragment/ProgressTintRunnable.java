package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

class ProgressTintRunnable implements Runnable {
    final ProgressTimerTask parent;

    ProgressTintRunnable(ProgressTimerTask progressTimerTask) {
        this.parent = progressTimerTask;
    }

    @Override
    public void run() {
        // Runs on the UI thread. SRC_IN keeps the progress drawable's shape but paints it in
        // themeColor; the mini bar follows the player's position.
        this.parent.fragment.seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN));
        PlayerFragment.progressIndicator.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
    }
}
