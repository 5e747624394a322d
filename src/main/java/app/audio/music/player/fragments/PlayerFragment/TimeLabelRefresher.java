/*
 * Posted by ProgressUpdateTask to the UI thread; it sets the time label to currentTime's first and
 * second parts joined by a colon.
 */
package app.audio.music.player.fragments.PlayerFragment;

class TimeLabelRefresher implements Runnable {
    final ProgressUpdateTask parent;

    TimeLabelRefresher(ProgressUpdateTask progressUpdateTask) {
        this.parent = progressUpdateTask;
    }

    @Override
    public void run() {
        this.parent.fragment.currentTimeText.setText(this.parent.fragment.currentTime.first + ":" + this.parent.fragment.currentTime.second);
    }
}
