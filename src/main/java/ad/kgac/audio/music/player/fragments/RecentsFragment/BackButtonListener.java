/*
 * Handles the back icon by calling the hosting activity's onBackPressed, so it acts like the
 * system back key.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final RecentsFragment fragment;

    BackButtonListener(RecentsFragment recentsFragment) {
        fragment=recentsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
