/*
 * Animates the fragment's floating button back to full size over 300 ms. The overshoot
 * interpolator makes it grow slightly past scale 1 before it settles, and the animation starts
 * without an explicit start() call.
 */
package app.audio.music.player.fragments.ViewAlbumFragment;

import android.view.animation.OvershootInterpolator;

class ScaleUpRunnable implements Runnable {

    final ViewAlbumFragment fragment;

    ScaleUpRunnable(ViewAlbumFragment viewAlbumFragment) {
        this.fragment = viewAlbumFragment;
    }

    @Override
    public void run() {
        fragment.floatingButton.animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator());
    }
}
