/*
 * Passes a tap on the playlist screen's back button to the host activity, which handles it as a
 * Back press.
 */
package app.audio.music.player.fragments.AllPlaylistsFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AllPlaylistsFragment fragment;

    BackClickListener(AllPlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
