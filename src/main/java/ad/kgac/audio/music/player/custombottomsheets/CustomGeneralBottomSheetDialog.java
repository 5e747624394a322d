package ad.kgac.audio.music.player.custombottomsheets;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.model.TrackItem;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Options sheet for a track, local or remote: add it to the queue or to a playlist.
 */
public class CustomGeneralBottomSheetDialog extends BottomSheetDialogFragment {
    TrackItem track;
    int position;
    String source;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTrackItem(TrackItem track) {
        this.track = track;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_general, container, false);
        TextView title = (TextView) view.findViewById(R.id.sheet_title);
        // A selected track is a local song; otherwise the remote track gives the title.
        if (track.isSelected()) {
            title.setText(track.getSong().getTitle());
        } else {
            title.setText(track.getRemoteTrack().getTitle());
        }
        GeneralSheetClickListener clickListener = new GeneralSheetClickListener(this);
        view.findViewById(R.id.sheet_add_to_queue).setOnClickListener(clickListener);
        view.findViewById(R.id.sheet_add_to_playlist).setOnClickListener(clickListener);
        return view;
    }
}
