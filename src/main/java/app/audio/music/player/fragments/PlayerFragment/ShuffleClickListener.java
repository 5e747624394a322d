/*
 * Toggles shuffle on click by updating the static shuffleEnabled flag, the button icon and
 * playerListener. It then scrolls and refreshes the cover list and reapplies its transparency
 * after a delay.
 */
package app.audio.music.player.fragments.PlayerFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;

import android.os.Handler;
import android.view.View;

class ShuffleClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ShuffleClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        if (HomeActivity.shuffleEnabled) {
            HomeActivity.shuffleEnabled = false;
            this.fragment.shuffleButton.setImageResource(R.drawable.ic_defultshuffle_player);
            // playerListener is told after the flag changes, so it sees the new value.
            this.fragment.playerListener.onShuffleDisabled();
        } else {
            HomeActivity.shuffleEnabled = true;
            this.fragment.shuffleButton.setImageResource(R.drawable.ic_shuffle_player);
            this.fragment.playerListener.onShuffleEnabled();
        }
        // Realigns the cover list with queuePosition and refreshes its items after either toggle.
        this.fragment.coverList.scrollToPosition(HomeActivity.queuePosition);
        this.fragment.coverList.setCurrentPosition(HomeActivity.queuePosition);
        this.fragment.coverAdapter.notifyDataSetChanged();
        // setTransparency runs 400 ms after the scroll and data change are requested; new
        // Handler() binds to the looper of the thread handling the click.
        new Handler().postDelayed(new TransparencyRunnable(this), 400);
    }
}
