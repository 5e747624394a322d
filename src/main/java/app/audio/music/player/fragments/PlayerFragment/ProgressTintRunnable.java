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
        float[] fArr = new float[3];
        PlayerFragment playerFragment = this.parent.fragment;
        HomeActivity homeActivity = playerFragment.homeActivity;
        fArr[0] = HomeActivity.themeHue;
        fArr[1] = (float) 0.8;
        fArr[2] = (float) 0.5;
        // Runs on the UI thread. SRC_IN keeps the progress drawable's shape but paints it in
        // themeColor; the mini bar follows the player's position.
        this.parent.fragment.seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN));
        PlayerFragment.progressIndicator.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
    }
}
