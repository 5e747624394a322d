/*
 * Click handler for the folder screen's play-all button; each click goes to the onPlayAll callback
 * of the fragment it was built with.
 */
package ad.kgac.audio.music.player.fragments.FolderContentFragment;

import android.view.View;

class PlayAllClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;
    PlayAllClickListener(FolderContentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        fragment.callbacks.onPlayAll();
    }
}
