package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

class ProgressTintUpdater implements Runnable {
    final ProgressUpdateTask parent;

    ProgressTintUpdater(ProgressUpdateTask progressUpdateTask) {
        this.parent = progressUpdateTask;
    }

    @Override
    public void run() {
        float[] fArr = new float[3];
        PlayerFragment playerFragment = this.parent.fragment;
        HomeActivity homeActivity = playerFragment.homeActivity;
        fArr[0] = HomeActivity.themeHue;
        fArr[1] = (float) 0.8;
        fArr[2] = (float) 0.5;
        // Posted on every ProgressUpdateTask tick. It tints the progress with themeColor using
        // SRC_IN, then brings the shared progressIndicator to the player's position.
        this.parent.fragment.seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN));
        PlayerFragment.progressIndicator.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
    }
}
