/*
 * Handles the update dialog's "Remind Me Later" button.
 */
package ad.kgac.audio.music.player.activities;

import app.audio.music.player.PrefManager;

import android.content.DialogInterface;

final class RemindLaterClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first tap in a process records a time. firstLaunchTime is a static that starts
        // at 0, so later taps keep the stored start of the seven-day wait and just dismiss the
        // dialog.
        if (SplashActivity.firstLaunchTime == 0) {
            SplashActivity.firstLaunchTime = System.currentTimeMillis();
            PrefManager.getInstance().putLong(AppConstants.PREF_DATE_FIRST_LAUNCH, SplashActivity.firstLaunchTime);
            PrefManager.getInstance().putBoolean(AppConstants.PREF_IS_REMIND_LATER, true);
        }
        dialog.dismiss();
    }
}
