/*
 * Posted by ProgressTimerTask. It reads currentTime when it runs, so it shows the latest value
 * written rather than the value at posting time.
 */
package app.audio.music.player.fragments.PlayerFragment;

class TimeLabelRunnable implements Runnable {
    final ProgressTimerTask parent;

    TimeLabelRunnable(ProgressTimerTask progressTimerTask) {
        this.parent = progressTimerTask;
    }

    @Override
    public void run() {
        this.parent.fragment.currentTimeText.setText(this.parent.fragment.currentTime.first + ":" + this.parent.fragment.currentTime.second);
    }
}
