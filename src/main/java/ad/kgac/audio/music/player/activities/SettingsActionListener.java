package ad.kgac.audio.music.player.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The permission snackbar's SETTING action: opens this app's page in the system settings, where
 * denied permissions can be granted.
 */
class SettingsActionListener implements View.OnClickListener {
    final Activity activity;

    SettingsActionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
