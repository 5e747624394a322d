/*
 * Forwards each click on its view to the fragment's playerListener.onControlClick, keeping no
 * state and making no checks.
 */
package app.audio.music.player.fragments.PlayerFragment;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ControlClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.playerListener.onControlClick();
    }
}
