package app.audio.music.player.fragments.PlayerFragment;

import android.widget.TextView;

class TimeLabelRefresher implements Runnable {
    final ProgressUpdateTask parent;

    TimeLabelRefresher(ProgressUpdateTask progressUpdateTask) {
        this.parent = progressUpdateTask;
    }

    @Override
    public void run() {
        // Formats currentTime as first:second on the UI thread, using the value ProgressUpdateTask
        // stored just before posting.
        TextView textView = this.parent.fragment.currentTimeText;
        StringBuilder sb = new StringBuilder();
        sb.append((String) this.parent.fragment.currentTime.first);
        sb.append(":");
        sb.append((String) this.parent.fragment.currentTime.second);
        textView.setText(sb.toString());
    }
}
