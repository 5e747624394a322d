/*
 * Delayed action posted from onResume that grows the save button to full size over 300 ms, with an
 * overshoot that briefly passes scale 1.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import android.view.animation.OvershootInterpolator;

class ShowSaveButtonRunnable implements Runnable {
    final NewPlaylistFragment fragment;

    ShowSaveButtonRunnable(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.saveFab.animate().scaleX(1).scaleY(1).setDuration(300)
                .setInterpolator(new OvershootInterpolator());
    }
}
