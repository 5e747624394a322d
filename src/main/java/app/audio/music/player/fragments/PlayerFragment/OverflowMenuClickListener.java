/*
 * On each click, builds a new popup menu anchored to the fragment's menu button, inflates the
 * player overflow menu into it, and passes item choices to a new MenuItemClickListener.
 */
package app.audio.music.player.fragments.PlayerFragment;

import app.audio.music.player.R;

import android.view.View;
import android.widget.PopupMenu;

class OverflowMenuClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    OverflowMenuClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.fragment.getContext(), this.fragment.menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.player_overflow_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popupMenu.show();
    }
}
