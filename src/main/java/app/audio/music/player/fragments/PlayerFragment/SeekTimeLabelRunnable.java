/*
 * Sets the time label to the fragment's currentTime first and second parts joined by a colon; it
 * runs on the UI thread.
 */
package app.audio.music.player.fragments.PlayerFragment;

class SeekTimeLabelRunnable implements Runnable {
    final SeekProgressListener parent;

    SeekTimeLabelRunnable(SeekProgressListener seekProgressListener) {
        this.parent = seekProgressListener;
    }

    @Override
    public void run() {
        this.parent.fragment.currentTimeText.setText(this.parent.fragment.currentTime.first + ":" + this.parent.fragment.currentTime.second);
    }
}
