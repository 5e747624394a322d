/*
 * Runnable that onResume posts with a 500 ms delay; it animates the play-all button to full scale
 * over 300 ms with an overshoot.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import android.view.animation.OvershootInterpolator;

class FabAnimator implements Runnable{
    final RecentsFragment fragment;

    FabAnimator(RecentsFragment recentsFragment) {
        fragment=recentsFragment;
    }

    @Override
    public void run() {

        fragment.playAllButton.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator());

    }
}
