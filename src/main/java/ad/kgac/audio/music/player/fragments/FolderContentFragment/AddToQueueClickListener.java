/*
 * Click handler for the folder screen's add-to-queue icon; each click goes to the
 * onAddFolderToQueue callback of the fragment it was built with.
 */
package ad.kgac.audio.music.player.fragments.FolderContentFragment;

import android.view.View;

class AddToQueueClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;

    AddToQueueClickListener(FolderContentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        fragment.callbacks.onAddFolderToQueue();
    }
}
