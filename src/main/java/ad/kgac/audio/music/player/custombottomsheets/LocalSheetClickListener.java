/*
 * Handles taps on the local song sheet's rows. It uses the tapped view's id to choose one of three
 * actions on the host activity, then closes the sheet.
 */
package ad.kgac.audio.music.player.custombottomsheets;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.model.TrackItem;

import android.view.View;

/**
 * Runs the tapped row's action on the sheet's song, then closes the sheet.
 */
class LocalSheetClickListener implements View.OnClickListener {
    final CustomLocalBottomSheetDialog sheet;

    LocalSheetClickListener(CustomLocalBottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The cast requires a HomeActivity host; any other host throws ClassCastException.
        HomeActivity activity = (HomeActivity) sheet.getActivity();
        if (view.getId() == R.id.sheet_add_to_queue) {
            // The song is wrapped as a selected TrackItem with a null remote track. This matches
            // the rule elsewhere that a selected item is a local song.
            activity.addToQueue(new TrackItem(true, sheet.song, null));
        } else if (view.getId() == R.id.sheet_add_to_playlist) {
            activity.addToPlaylist(new TrackItem(true, sheet.song, null));
        } else if (view.getId() == R.id.sheet_edit) {
            activity.editSong(sheet.song);
        }
        // The sheet closes after any tap, including one on an unmatched view id.
        sheet.dismiss();
    }
}
