/*
 * Runs once the media player has prepared a track. It resets the playback flags, notifies
 * playerListener, sets the mini play icon, calls togglePlayback, shows the player views, and
 * starts the playlist and stats tasks.
 */
package app.audio.music.player.fragments.PlayerFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayerFragment fragment;

    PreparedListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Clearing playbackEnded and playRequested and setting isReady lets the progress timer
        // tasks start polling the player again.
        PlayerFragment.playbackEnded = false;
        this.fragment.playRequested = false;
        PlayerFragment.isReady = true;
        this.fragment.playerListener.onPlayerPrepared();
        // The mini button becomes visible either way; it shows the play icon when minimized and
        // the pause icon otherwise.
        if (HomeActivity.isMinimized) {
            this.fragment.miniPlayButton.setVisibility(View.VISIBLE);
            this.fragment.miniPlayButton.setImageResource(R.drawable.ic_play_splayer);
        } else {
            this.fragment.miniPlayButton.setVisibility(View.VISIBLE);
            this.fragment.miniPlayButton.setImageResource(R.drawable.ic_pause_splayer);
        }
        this.fragment.togglePlayback();
        this.fragment.togglePlayback();
        this.fragment.togglePlayback();
        // Hides the spinner and realigns the cover list with queuePosition before the playlist and
        // stats tasks start on the pool.
        this.fragment.bufferingProgress.setVisibility(View.GONE);
        this.fragment.playButton.setVisibility(View.VISIBLE);
        this.fragment.infoLayout.setVisibility(View.VISIBLE);
        this.fragment.coverList.setCurrentPosition(HomeActivity.queuePosition);
        this.fragment.coverList.setTransparency();
        // Both tasks go on the shared thread pool, so they can run in parallel instead of one
        // after the other on AsyncTask's serial default executor.
        new HomeActivity.PlaylistLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new HomeActivity.PlaybackStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
