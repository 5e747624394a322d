/*
 * Handles the back control in the song-editing screen by sending a back press to the fragment's
 * host activity.
 */
package app.audio.music.player.fragments.EditSongFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EditLocalSongFragment fragment;

    BackClickListener(EditLocalSongFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }

}
