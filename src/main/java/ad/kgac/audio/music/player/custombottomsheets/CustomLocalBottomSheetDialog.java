/*
 * Shows an options sheet for one local song. The caller sets the song, position and source type
 * through setters before the sheet's view is created. onCreateView fills in the title and attaches
 * one shared LocalSheetClickListener to all three rows. That listener reads the song back from
 * this sheet when a row is tapped.
 */
package ad.kgac.audio.music.player.custombottomsheets;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.model.Song;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Options sheet for a local song: add it to the queue or to a playlist, or edit its tags.
 */
public class CustomLocalBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Must be set before onCreateView runs, because the title is read from it there.
     */
    Song song;
    int position;
    String sourceType;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_local, container, false);
        ((TextView) view.findViewById(R.id.sheet_title)).setText(song.getTitle());
        // One listener serves the queue, playlist and edit rows and tells them apart by view id.
        LocalSheetClickListener clickListener = new LocalSheetClickListener(this);
        view.findViewById(R.id.sheet_add_to_queue).setOnClickListener(clickListener);
        view.findViewById(R.id.sheet_add_to_playlist).setOnClickListener(clickListener);
        view.findViewById(R.id.sheet_edit).setOnClickListener(clickListener);
        return view;
    }
}
