/*
 * Sends a tap on the folder screen's back button to the host activity, which handles it as a
 * system Back press.
 */
package ad.kgac.audio.music.player.fragments.AllFoldersFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FolderFragment fragment;
    BackClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
