/*
 * On click, pauses the shared player, then sets HomeActivity.skipRequested before calling
 * playerListener.onComplete, so the flag is already set when completion runs.
 */
package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    StopClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        PlayerFragment.mediaPlayer.pause();
        HomeActivity.skipRequested = true;
        this.fragment.playerListener.onComplete();
    }
}
