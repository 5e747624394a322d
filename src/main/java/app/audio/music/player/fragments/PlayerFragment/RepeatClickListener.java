/*
 * Cycles the repeat mode on each click from off to repeat all to repeat one and back to off,
 * updating the static HomeActivity flags and the button icon.
 */
package app.audio.music.player.fragments.PlayerFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class RepeatClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    RepeatClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        // From repeat one the next state is off: both flags end false, because repeatAll was
        // already cleared when repeat one was entered.
        if (HomeActivity.repeatOne) {
            HomeActivity.repeatOne = false;
            this.fragment.repeatButton.setImageResource(R.drawable.ic_defultrepeat_player);
            return;
        }
        if (HomeActivity.repeatAll) {
            HomeActivity.repeatAll = false;
            HomeActivity.repeatOne = true;
            this.fragment.repeatButton.setImageResource(R.drawable.ic_repeat1_player);
        } else {
            HomeActivity.repeatAll = true;
            this.fragment.repeatButton.setImageResource(R.drawable.ic_repeat_player);
        }
    }
}
