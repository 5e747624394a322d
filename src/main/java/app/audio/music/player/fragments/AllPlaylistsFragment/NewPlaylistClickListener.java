/*
 * Forwards a tap on the new-playlist button to the host's onNewPlaylistClick through the
 * fragment's listener.
 */
package app.audio.music.player.fragments.AllPlaylistsFragment;

import android.view.View;

class NewPlaylistClickListener implements View.OnClickListener {
    final AllPlaylistsFragment fragment;

    NewPlaylistClickListener(AllPlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.listener.onNewPlaylistClick();
    }
}
