/*
 * When run, hides the player fragment's top bar with GONE; playerFragment must be set by then.
 */
package ad.kgac.audio.music.player.activities;

import android.view.View;

class HideTopViewRunnable implements Runnable {
    final HomeActivity activity;

    HideTopViewRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerFragment.topBar.setVisibility(View.GONE);
    }
}
