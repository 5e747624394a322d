/*
 * Handles taps on the general track sheet's rows. It uses the tapped view's id to choose the
 * action on the host activity, then closes the sheet.
 */
package ad.kgac.audio.music.player.custombottomsheets;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

/**
 * Runs the tapped row's action on the sheet's track, then closes the sheet.
 */
class GeneralSheetClickListener implements View.OnClickListener {
    final CustomGeneralBottomSheetDialog sheet;

    GeneralSheetClickListener(CustomGeneralBottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the sheet to be hosted by a HomeActivity; any other host throws
        // ClassCastException.
        HomeActivity activity = (HomeActivity) sheet.getActivity();
        if (view.getId() == R.id.sheet_add_to_queue) {
            activity.addToQueue(sheet.track);
        } else if (view.getId() == R.id.sheet_add_to_playlist) {
            activity.addToPlaylist(sheet.track);
        }
        // The sheet is dismissed after any tap, including one on a view whose id matches neither
        // branch.
        sheet.dismiss();
    }
}
