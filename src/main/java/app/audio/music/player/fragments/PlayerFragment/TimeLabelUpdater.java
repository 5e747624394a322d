/*
 * Posted by ProgressSeekListener on each progress change; it writes currentTime into the label as
 * first, a colon, then second.
 */
package app.audio.music.player.fragments.PlayerFragment;

class TimeLabelUpdater implements Runnable {
    final ProgressSeekListener parent;

    TimeLabelUpdater(ProgressSeekListener seekListener) {
        this.parent = seekListener;
    }

    @Override
    public void run() {
        this.parent.fragment.currentTimeText.setText(this.parent.fragment.currentTime.first + ":" + this.parent.fragment.currentTime.second);
    }
}
