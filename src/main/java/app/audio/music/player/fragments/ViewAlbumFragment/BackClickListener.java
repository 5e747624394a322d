/*
 * Sends a tap on the album screen's back control to the host activity's onBackPressed.
 */
package app.audio.music.player.fragments.ViewAlbumFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ViewAlbumFragment fragment;

    BackClickListener(ViewAlbumFragment viewAlbumFragment) {
        this.fragment = viewAlbumFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
