/*
 * Click handler for the folder screen's back button; it asks the fragment's activity to act as if
 * back were pressed.
 */
package ad.kgac.audio.music.player.fragments.FolderContentFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FolderContentFragment fragment;

    BackClickListener(FolderContentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        fragment.getActivity().onBackPressed();
    }
}
