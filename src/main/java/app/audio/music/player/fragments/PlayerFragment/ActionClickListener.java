/*
 * Forwards each click on its view to the fragment's playerListener.onAction, with no state or
 * checks of its own.
 */
package app.audio.music.player.fragments.PlayerFragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ActionClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.playerListener.onAction();
    }
}
