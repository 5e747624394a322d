/*
 * Base activity that asks for a fixed set of runtime permissions and reports the outcome to
 * subclasses through onPermissionsGranted and onPermissionsDenied. requestPermissionsIfNeeded
 * drops the permissions already held and calls onPermissionsGranted at once when none are missing.
 * Otherwise the system dialog is shown, and onRequestPermissionsResult decides the outcome. If any
 * answer is a denial, it shows a Snackbar with a SETTING action and then calls
 * onPermissionsDenied. Both checks rely on PERMISSION_GRANTED being 0 and denials being negative,
 * so a sum of results is 0 only when every permission is granted.
 */
package ad.kgac.audio.music.player.activities;

import app.audio.music.player.R;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    /**
     * Request code passed to the system and echoed back to both callbacks; SplashActivity acts
     * only on this value.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;

    public void requestAppPermissions() {
        requestPermissionsIfNeeded(new String[]{"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, PERMISSION_REQUEST_CODE);
    }

    public void requestPermissionsIfNeeded(String[] permissions, int permissionRequest) {
        String[] deniedPermissions = getDeniedPermissions(permissions);
        // Example: with two permissions missing, ps ends at -2 because each denial adds -1, so the
        // request goes out. ps is 0 only if the permissions were granted between the two checks.
        if (deniedPermissions.length != 0) {

            int ps = 0;
            boolean show = false;
            String[] permisssionsArray = deniedPermissions;
            int count = deniedPermissions.length;

            for (int index = 0; index < count; ++index) {
                String permission = permisssionsArray[index];
                ps += ContextCompat.checkSelfPermission(this, permission);
                show = (show) || (ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
            }

            if (ps != 0) {
                ActivityCompat.requestPermissions(this, permisssionsArray, permissionRequest);
            } else {
                this.onPermissionsGranted(permissionRequest);
            }
        } else {
            this.onPermissionsGranted(permissionRequest);
        }

    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int res = 0;
        int[] results = grantResults;
        int count = grantResults.length;

        for (int index = 0; index < count; ++index) {
            int result = results[index];
            res += result;
        }

        // Example: results {0, -1, 0} sum to -1, so the Snackbar path runs. An empty array, as
        // when the request is interrupted, also counts as denied.
        if (grantResults.length > 0 && res == PackageManager.PERMISSION_GRANTED) {
            this.onPermissionsGranted(requestCode);
        } else {
            try {
                Snackbar snack = Snackbar.make(this.findViewById(android.R.id.content), this.getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG).setAction("SETTING", new SettingsActionListener(this)).setActionTextColor(-65536);
                TextView textView = (TextView) snack.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(-16711681);
                snack.show();
                // If building the Snackbar throws, control jumps to the catch before this line, so
                // onPermissionsDenied is skipped.
                this.onPermissionsDenied(requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Keeps the input order and checks against the application context; the result is an empty
     * array when everything is held.
     */
    public String[] getDeniedPermissions(String[] permissions) {
        ArrayList mPermissionList = new ArrayList();

        for (int index = 0; index < permissions.length; ++index) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), permissions[index]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[index]);
            }
        }

        return (String[]) mPermissionList.toArray(new String[mPermissionList.size()]);
    }

    public abstract void onPermissionsDenied(int requestCode);

    public abstract void onPermissionsGranted(int requestCode);
}
