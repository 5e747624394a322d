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
        // Posted on every ProgressUpdateTask tick. It tints the progress with themeColor using
        // SRC_IN, then brings the shared progressIndicator to the player's position.
        this.parent.fragment.seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN));
        PlayerFragment.progressIndicator.setProgress(PlayerFragment.mediaPlayer.getCurrentPosition());
    }
}
