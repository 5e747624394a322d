/*
 * Forwards a tap on the album screen's options control to the fragment listener's
 * onOptionsClicked, and does nothing else.
 */
package app.audio.music.player.fragments.ViewAlbumFragment;

import android.view.View;

class OptionsClickListener implements View.OnClickListener {

    final ViewAlbumFragment fragment;

    OptionsClickListener(ViewAlbumFragment viewAlbumFragment) {
        this.fragment = viewAlbumFragment;
    }


    @Override
    public void onClick(View view) {
        fragment.listener.onOptionsClicked();
    }
}
