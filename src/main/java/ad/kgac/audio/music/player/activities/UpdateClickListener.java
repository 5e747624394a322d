/*
 * Handles the update dialog's "Update" button: opens this app's page through PlayStoreUtils and
 * closes the dialog.
 */
package ad.kgac.audio.music.player.activities;

import ad.kgac.audio.music.player.MitUtils.PlayStoreUtils;
import app.audio.music.player.PrefManager;

import android.app.Activity;
import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing the remind flag makes VersionCheckListener show the dialog on every later check
        // that reports an update, with no seven-day wait.
        PrefManager.getInstance().putBoolean(AppConstants.PREF_IS_REMIND_LATER, false);
        PlayStoreUtils.openAppPage(activity, activity.getPackageName());
        dialog.dismiss();
    }
}
