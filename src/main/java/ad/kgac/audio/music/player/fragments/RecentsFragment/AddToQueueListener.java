/*
 * Forwards taps on the add-to-queue icon to the host activity's onQueueRequested, through the
 * listener the fragment sets in onAttach.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import android.view.View;

class AddToQueueListener implements View.OnClickListener {
    final RecentsFragment fragment;

    AddToQueueListener(RecentsFragment recentsFragment) {
        fragment=recentsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onQueueRequested();
    }
}
