/*
 * Handles a play/pause click. In replay mode it flags a replay request and reports completion to
 * playerListener instead of toggling; otherwise it sets playRequested and toggles playback.
 */
package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class PlayToggleAltListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PlayToggleAltListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        if (PlayerFragment.replayMode) {
            HomeActivity.replayRequested = true;
            this.fragment.playerListener.onComplete();
            return;
        }
        // The check only skips setting a flag that is already true; PreparedListener clears it
        // again once a track is prepared.
        if (!this.fragment.playRequested) {
            this.fragment.playRequested = true;
        }
        this.fragment.togglePlayback();
    }
}
