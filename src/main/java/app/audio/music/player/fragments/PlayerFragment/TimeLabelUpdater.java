package app.audio.music.player.fragments.PlayerFragment;

import android.widget.TextView;

class TimeLabelUpdater implements Runnable {
    final ProgressSeekListener parent;

    TimeLabelUpdater(ProgressSeekListener seekListener) {
        this.parent = seekListener;
    }

    @Override
    public void run() {
        // Joins the two parts of currentTime with a colon. ProgressSeekListener sets currentTime
        // just before posting this.
        TextView textView = this.parent.fragment.currentTimeText;
        StringBuilder sb = new StringBuilder();
        sb.append((String) this.parent.fragment.currentTime.first);
        sb.append(":");
        sb.append((String) this.parent.fragment.currentTime.second);
        textView.setText(sb.toString());
    }
}
