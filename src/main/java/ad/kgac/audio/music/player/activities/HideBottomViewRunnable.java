/*
 * When run, hides the player fragment's cover list with GONE, so it also stops taking layout
 * space.
 */
package ad.kgac.audio.music.player.activities;

import android.view.View;

class HideBottomViewRunnable implements Runnable {
    final HomeActivity activity;

    HideBottomViewRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerFragment.coverList.setVisibility(View.GONE);
    }
}
