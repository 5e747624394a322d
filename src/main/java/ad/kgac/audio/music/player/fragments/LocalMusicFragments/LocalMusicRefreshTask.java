package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import ad.kgac.audio.music.player.activities.HomeActivity;

/**
 * Redraws the song list and shows the play-all button only when there are songs to play.
 */
class LocalMusicRefreshTask implements Runnable {
    final LocalMusicFragment fragment;

    LocalMusicRefreshTask(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshSongs();
        if (HomeActivity.displayedSongs.size() > 0) {
            fragment.showPlayAllButton();
        } else {
            fragment.hidePlayAllButton();
        }
    }
}
