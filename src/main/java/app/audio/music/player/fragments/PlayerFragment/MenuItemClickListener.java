/*
 * Handles the choices in the player's overflow popup, matching each item by its title text rather
 * than by its id.
 */
package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final OverflowMenuClickListener host;

    MenuItemClickListener(OverflowMenuClickListener overflowMenuListener) {
        this.host = overflowMenuListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Titles are compared as exact strings, so a title that differs in any character matches
        // no branch and the click only returns true.
        if (menuItem.getTitle().equals("Full Screen")) {
            // Toggles the same four layouts and the same isFullScreen flag as a tap on the cover
            // list, with seekLayout made INVISIBLE rather than GONE.
            if (HomeActivity.isFullScreen) {
                HomeActivity.isFullScreen = false;
                this.host.fragment.topBar.setVisibility(View.VISIBLE);
                this.host.fragment.titleLayout.setVisibility(View.VISIBLE);
                this.host.fragment.controlsLayout.setVisibility(View.VISIBLE);
                this.host.fragment.seekLayout.setVisibility(View.VISIBLE);
                this.host.fragment.playerListener.onFullScreenToggled();
            } else {
                HomeActivity.isFullScreen = true;
                this.host.fragment.topBar.setVisibility(View.GONE);
                this.host.fragment.titleLayout.setVisibility(View.GONE);
                this.host.fragment.controlsLayout.setVisibility(View.GONE);
                this.host.fragment.seekLayout.setVisibility(View.INVISIBLE);
                this.host.fragment.playerListener.onFullScreenToggled();
            }
        } else if (menuItem.getTitle().equals("Settings")) {
            // Opening settings is handed entirely to playerListener.
            this.host.fragment.playerListener.openSettings();
        } else if (menuItem.getTitle().equals("Add to playlist")) {
            // Uses the queue entry at queuePosition. An index outside the queue throws.
            this.host.fragment.playerListener.addToPlaylist(HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition));
        }
        // Returns true for every item, unmatched titles included, so the click is always reported
        // as consumed.
        return true;
    }
}
