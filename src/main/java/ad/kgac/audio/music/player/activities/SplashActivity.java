/*
 * Splash screen that starts the ads SDK, asks for permissions and checks with a server whether an
 * update exists. Once permissions are granted it goes to HomeActivity, after splashDelayMillis
 * unless the first-open flag is set. The version check runs alongside: a POST built from baseUrl
 * goes into the shared Volley queue. VersionCheckListener then writes updateAvailable and
 * remindMeLater back here and may open the update dialog through the static showUpdateDialog.
 */
package ad.kgac.audio.music.player.activities;

import ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils.AdsManager;
import ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.audio.music.player.MitUtils.LoadMakSekure;
import app.audio.music.player.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends RuntimePermissionsActivity implements AdsManager.AdsLoadListener {
    final int splashDelayMillis = 1000;
    Activity activity;
    Boolean remindMeLater;
    LinearLayout container;
    AdsManager adsLoader;
    boolean updateAvailable;
    private LoadMakSekure adsService;
    private String baseUrl = "";
    private static final int REMIND_INTERVAL_DAYS = 7;
    /**
     * Stays 0 until RemindLaterClickListener records a time. Being static, it is shared across
     * instances and resets only with the process.
     */
    static long firstLaunchTime;
    /**
     * Keeps the most recently created update dialog; each call to showUpdateDialog replaces it.
     */
    private static AlertDialog updateDialog;
    private void openHomeDelayed() {
        try {
            // The no-argument Handler uses the current thread's looper, so OpenHomeRunnable runs
            // on that thread after one second.
            new Handler().postDelayed(new OpenHomeRunnable(this), splashDelayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkVersion() {
        try {
            String url = baseUrl + "check_version_code";
            // Method 1 is a POST request
            VersionCheckRequest stringRequest = new VersionCheckRequest(SplashActivity.this, 1, url, new VersionCheckListener(SplashActivity.this), new VersionCheckErrorListener(SplashActivity.this));
            AppController.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An unset key reads as false, so the delayed path is taken unless the flag was saved
            // as true.
            if (!PreferenceHelper.loadBoolean(PreferenceHelper.PREF_FIRST_OPEN_SPLASH, getApplicationContext())){
                openHomeDelayed();
            } else {
                Intent intentHome = new Intent(this, HomeActivity.class);
                startActivity(intentHome);
                finish();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, getString(R.string.APP_AD));
        activity = this;
        // May call onPermissionsGranted synchronously and finish the activity when nothing is
        // missing; the lines below still run.
        requestAppPermissions();
        adsLoader = new AdsManager(SplashActivity.this);
        adsService = new LoadMakSekure(SplashActivity.this);
        baseUrl = adsService.MitAdsService();
        // baseUrl must be assigned before this call, which appends the endpoint name to it.
        checkVersion();
    }

    public static void showUpdateDialog(final Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity)
                .setTitle("New update available!")
                .setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features."+
                        "We have removed some minor bugs for you. \nThanks you.")
                .setPositiveButton("Update", new UpdateClickListener(activity))
                .setNegativeButton("Remind Me Later", new RemindLaterClickListener());
        updateDialog = alertDialogBuilder.create();
        // Being cancelable lets Back or an outside tap dismiss the dialog without either button,
        // which leaves the reminder preferences unchanged.
        updateDialog.setCancelable(true);
        updateDialog.show();
    }

    @Override
    public void onAdsLoaded() {

    }
}
