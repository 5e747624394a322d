/*
 * Forwards each click on its view to playerListener.onPlayerAction on the fragment, keeping no
 * state and making no checks.
 */
package app.audio.music.player.fragments.PlayerFragment;

import android.view.View;

class PlayerActionClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PlayerActionClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.playerListener.onPlayerAction();
    }
}
