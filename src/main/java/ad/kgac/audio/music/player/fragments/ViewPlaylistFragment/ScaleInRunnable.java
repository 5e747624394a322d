/*
 * Animates the fragment's play-all button back to full size over 300 ms; the overshoot
 * interpolator lets it grow briefly past scale 1 before settling.
 */
package ad.kgac.audio.music.player.fragments.ViewPlaylistFragment;

import android.view.animation.OvershootInterpolator;

class ScaleInRunnable implements Runnable {
    final ViewPlaylistFragment fragment;

    ScaleInRunnable(ViewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playAllButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300)
                .setInterpolator(new OvershootInterpolator());
    }
}
