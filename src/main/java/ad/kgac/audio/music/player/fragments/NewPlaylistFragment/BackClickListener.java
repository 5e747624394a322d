/*
 * Back button handler that hands the tap to the hosting activity's onBackPressed, so leaving
 * follows that activity's back behaviour.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NewPlaylistFragment fragment;

    BackClickListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
