/*
 * When a track finishes, switches the full and mini play buttons to replay icons and sets the
 * shared playbackEnded and replayMode flags.
 */
package app.audio.music.player.fragments.PlayerFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayerFragment fragment;

    CompletionListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PlayerFragment.playbackEnded = true;
        // Both branches set the same icons and replayMode; HomeActivity.isMinimized only changes
        // which button is updated first.
        if (HomeActivity.isMinimized) {
            this.fragment.playButton.setImageResource(R.drawable.ic_replay_player);
            this.fragment.miniPlayButton.setImageResource(R.drawable.ic_replay_splayer);
            PlayerFragment.replayMode = true;
            return;
        }
        this.fragment.miniPlayButton.setImageResource(R.drawable.ic_replay_splayer);
        this.fragment.playButton.setImageResource(R.drawable.ic_replay_player);
        // With replayMode set, the play toggle listeners request a replay instead of toggling
        // playback.
        PlayerFragment.replayMode = true;
    }
}
