/*
 * A click plays the queue entry at the shared queuePosition and then hides the resume bar, so
 * playback resumes from the home screen.
 */
package ad.kgac.audio.music.player.activities;

import android.view.View;

class PlayLastSongClickListener implements View.OnClickListener {
    final HomeActivity activity;

    PlayLastSongClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the queue is null or empty; queuePosition is used only when at
        // least one track exists.
        if (HomeActivity.playQueue != null && HomeActivity.playQueue.getTracks().size() > 0) {
            activity.playTrack(HomeActivity.queuePosition);
            activity.resumeBar.setVisibility(View.INVISIBLE);
        }
    }
}
