/*
 * Play/pause click handler with the same branches as the alternate one: in replay mode it requests
 * a replay through onComplete, otherwise it sets playRequested and calls togglePlayback.
 */
package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PlayToggleClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        // The early return means togglePlayback never runs while replayMode is set.
        if (PlayerFragment.replayMode) {
            HomeActivity.replayRequested = true;
            this.fragment.playerListener.onComplete();
            return;
        }
        if (!this.fragment.playRequested) {
            this.fragment.playRequested = true;
        }
        this.fragment.togglePlayback();
    }
}
