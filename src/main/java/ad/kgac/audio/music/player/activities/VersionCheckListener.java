/*
 * Handles the version-check reply by parsing a JSON object whose boolean "flag" marks an available
 * update. It then combines that flag with the stored reminder state to decide whether to open the
 * update dialog. Results are written into SplashActivity's updateAvailable and remindMeLater
 * fields.
 */
package ad.kgac.audio.music.player.activities;

import app.audio.music.player.PrefManager;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckListener implements com.android.volley.Response.Listener<String> {
    final SplashActivity splashActivity;

    VersionCheckListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws JSONException when "flag" is missing or not a boolean, which skips
            // the dialog.
            splashActivity.updateAvailable = jsonObject.getBoolean("flag");
            splashActivity.remindMeLater = PrefManager.getInstance().getFlag(AppConstants.PREF_IS_REMIND_LATER);
            Long firstTime = PrefManager.getInstance().getLongOrDefault(AppConstants.PREF_DATE_FIRST_LAUNCH, 0);
            Log.e("TAG", "onCreate: " + splashActivity.updateAvailable);
            if (splashActivity.updateAvailable) {
                // With the reminder set, firstTime is the moment Remind Me Later was first tapped.
                // Example: from time T, a check three days later shows nothing, while one eight
                // days later shows the dialog.
                if (splashActivity.remindMeLater) {
                    // Ask again once seven days have passed
                    if (System.currentTimeMillis() >= firstTime + 604800000L) {
                        SplashActivity.showUpdateDialog(splashActivity.activity);
                    }
                } else {
                    // Without a pending reminder, the dialog appears on every check that reports
                    // an update.
                    SplashActivity.showUpdateDialog(splashActivity.activity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
