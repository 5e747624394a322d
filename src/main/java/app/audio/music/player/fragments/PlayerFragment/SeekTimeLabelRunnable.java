package app.audio.music.player.fragments.PlayerFragment;

import android.widget.TextView;

class SeekTimeLabelRunnable implements Runnable {
    final SeekProgressListener parent;

    SeekTimeLabelRunnable(SeekProgressListener seekProgressListener) {
        this.parent = seekProgressListener;
    }

    @Override
    public void run() {
        // Writes currentTime to the label as first:second. SeekProgressListener sets currentTime
        // just before posting this.
        TextView textView = this.parent.fragment.currentTimeText;
        StringBuilder sb = new StringBuilder();
        sb.append((String) this.parent.fragment.currentTime.first);
        sb.append(":");
        sb.append((String) this.parent.fragment.currentTime.second);
        textView.setText(sb.toString());
    }
}
