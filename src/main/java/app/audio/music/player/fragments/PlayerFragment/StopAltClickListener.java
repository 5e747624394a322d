/*
 * Pauses the shared player, sets skipRequested and reports completion to playerListener, so the
 * completion handling runs with a skip flagged.
 */
package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class StopAltClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    StopAltClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        // Pausing comes first, so audio stops before the completion callback runs.
        PlayerFragment.mediaPlayer.pause();
        HomeActivity.skipRequested = true;
        this.fragment.playerListener.onComplete();
    }
}
