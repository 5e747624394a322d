package app.audio.music.player.fragments.PlayerFragment;

import android.widget.TextView;

class TimeLabelRunnable implements Runnable {
    final ProgressTimerTask parent;

    TimeLabelRunnable(ProgressTimerTask progressTimerTask) {
        this.parent = progressTimerTask;
    }

    @Override
    public void run() {
        // Shows currentTime as first:second, using the value the timer stored just before posting
        // this.
        TextView textView = this.parent.fragment.currentTimeText;
        StringBuilder sb = new StringBuilder();
        sb.append((String) this.parent.fragment.currentTime.first);
        sb.append(":");
        sb.append((String) this.parent.fragment.currentTime.second);
        textView.setText(sb.toString());
    }
}
