/*
 * Resumes playback from the home screen: a click plays the queue entry at the shared queuePosition
 * and hides the resume bar.
 */
package ad.kgac.audio.music.player.activities;

import android.view.View;

class PlayCurrentSongClickListener implements View.OnClickListener {
    final HomeActivity activity;

    PlayCurrentSongClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty queue makes the click do nothing, so queuePosition is read only when
        // there are tracks.
        if (HomeActivity.playQueue != null && HomeActivity.playQueue.getTracks().size() > 0) {
            activity.playTrack(HomeActivity.queuePosition);
            activity.resumeBar.setVisibility(View.INVISIBLE);
        }
    }
}
