/*
 * When the play-all button is tapped, hands the whole HomeActivity.displayedSongs list to the
 * host's playSongs, starting at index 0.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

/**
 * Plays every displayed song, starting from the first.
 */
class LocalPlayAllClickListener implements View.OnClickListener {
    final LocalMusicFragment fragment;

    LocalPlayAllClickListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The list is passed as it stands; LocalMusicRefreshTask hides this button when the list
        // is empty.
        fragment.activity.playSongs(HomeActivity.displayedSongs, 0);
    }
}
