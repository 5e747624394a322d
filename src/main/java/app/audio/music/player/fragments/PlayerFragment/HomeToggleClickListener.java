/*
 * Restores the player to full size when its view is clicked.
 */
package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class HomeToggleClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    HomeToggleClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        HomeActivity homeActivity = this.fragment.homeActivity;
        // Does nothing while the activity is mid-transition or before backgroundLayout is set;
        // otherwise it maximizes and clears the static isMinimized flag that other listeners read.
        if (!homeActivity.isTransitioning && this.fragment.backgroundLayout != null) {
            homeActivity.maximizePlayer();
            HomeActivity.isMinimized = false;
        }
    }
}
