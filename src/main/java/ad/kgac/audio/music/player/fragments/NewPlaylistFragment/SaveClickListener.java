/*
 * Save button handler; the playlist is built by the host activity through the listener's onSave,
 * not here.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final NewPlaylistFragment fragment;

    SaveClickListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onSave();
    }
}
