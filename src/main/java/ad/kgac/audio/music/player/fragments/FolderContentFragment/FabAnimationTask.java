/*
 * Runnable that animates the folder screen's play-all button to full size over 300 ms with an
 * overshoot bounce; the fragment posts it half a second after resuming.
 */
package ad.kgac.audio.music.player.fragments.FolderContentFragment;

import android.view.animation.OvershootInterpolator;

class FabAnimationTask implements Runnable {
    final FolderContentFragment fragment;
    FabAnimationTask(FolderContentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run(){
        fragment.playAllFab.animate().scaleX(1.0F).scaleY(1.0F).setDuration(300L).setInterpolator(new OvershootInterpolator());
    }
}
