/*
 * Tests the launcher splash screen: the delayed or immediate hand-off to home, the
 * denied-permission snackbar, and the update dialog driven by the version check reply together
 * with its seven-day remind-me-later window. Every launched controller is recorded in started so
 * tearDown can destroy it after pending requests finish. setUp resets the static firstLaunchTime
 * because static fields keep their values between tests in the same process.
 */
package ad.kgac.audio.music.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.Host;
import adservice.AdServiceStub;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import app.audio.music.player.PrefManager;
import app.audio.music.player.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Milliseconds in a day, so 7 * DAY is 604,800,000.
     */
    static final long DAY = 86400000L;
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        Host.newProcess();
        SplashActivity.firstLaunchTime = 0;
    }

    @After
    public void tearDown() {
        Host.waitForRequests();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        Host.stopAdService();
    }

    /** The launcher starts the manifest's MAIN/LAUNCHER activity. */
    SplashActivity launch() {
        Intent intent = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        started.add(splash);
        return splash.get();
    }

    /**
     * A new dialog is detected by the latest dialog's identity changing, so a dialog left over
     * from an earlier launch does not count.
     */
    AlertDialog launchUntilUpdateDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        launch();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New update available!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void grantedPermissionsOpenHomeAfterASecondThenAtOnce() {
        Host.startAdService(1);
        Host.grantPermissions();
        Host.mediaStore(Host.SONGS);
        Host.mediaInfo();
        Host.bindPlayerService();
        SplashActivity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        // At 900 ms nothing has started; the next 100 ms reaches the one-second delay and home
        // starts.
        Host.idleFor(900);
        assertNull(shadow.getNextStartedActivity());
        Host.idleFor(100);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class, home).setup();
        started.add(homeController);
        Host.waitFor(() -> homeController.get().localList != null);
        // Once home is running, a second launch forwards to it at once without the delay.
        SplashActivity again = launch();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void deniedPermissionsShowTheSettingSnackbarAndTheSplashStays() {
        Host.startAdService(1);
        SplashActivity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(Arrays.asList(Host.PERMISSIONS), Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
        // Discards the system permission dialog intent so the next started intent checked is the
        // settings one.
        shadow.getNextStartedActivity(); // the system's permission dialog
        int[] denied = new int[Host.PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(RuntimePermissionsActivity.PERMISSION_REQUEST_CODE, Host.PERMISSIONS, denied);
        Host.idle();

        TextView text = splash.findViewById(R.id.snackbar_text);
        assertEquals(splash.getString(R.string.runtime_permission_msg), text.getText().toString());
        TextView action = splash.findViewById(R.id.snackbar_action);
        assertEquals("SETTING", action.getText().toString());
        action.performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        // After 2000 ms no activity has started and the splash screen is still open, since
        // permissions were denied.
        Host.idleFor(2000);
        assertNull(shadow.getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void updateOpensTheStorePageAndRemindMeLaterKeepsTheDialogAway() {
        // The stub is started with 2, while the app posts version code "1", so the reply reports
        // an update.
        AdServiceStub service = Host.startAdService(2);
        Host.grantPermissions();
        AlertDialog dialog = launchUntilUpdateDialog();
        assertEquals("1", service.posts("check_version_code").get(0).get("version_code"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        // The store page is started through the application context, so it is read from the
        // application's shadow.
        Intent store = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + Host.app().getPackageName(), store.getDataString());

        dialog = launchUntilUpdateDialog();
        long before = System.currentTimeMillis();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        long stored = PrefManager.getInstance().getLong(AppConstants.PREF_DATE_FIRST_LAUNCH);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());

        // A third launch still posts a version check, making three in all, but the latest dialog
        // stays the dismissed one because the stored reminder time is only moments old.
        launch();
        Host.waitFor(() -> service.posts("check_version_code").size() == 3);
        Host.waitForRequests();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Returns whether handling the reply showed a new dialog, judged by the latest dialog's
     * identity.
     */
    static boolean showsDialog(VersionCheckListener listener, String reply) {
        Dialog before = ShadowDialog.getLatestDialog();
        listener.onResponse(reply);
        return ShadowDialog.getLatestDialog() != before;
    }

    @Test
    public void versionReplyShowsTheDialogOnlyOutsideSevenDaysAfterRemindMeLater() {
        Host.startAdService(1);
        Host.grantPermissions();
        VersionCheckListener listener = new VersionCheckListener(launch());
        Host.waitForRequests();
        // A false flag, a missing flag and a non-JSON body all leave the dialog hidden; only flag
        // true shows it.
        assertFalse(showsDialog(listener, "{\"flag\": false}"));
        assertFalse(showsDialog(listener, "{\"status\": true}"));
        assertFalse(showsDialog(listener, "<html>Bad gateway</html>"));
        assertTrue(showsDialog(listener, "{\"flag\": true}"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(showsDialog(listener, "{\"flag\": true}"));
        PrefManager prefs = PrefManager.getInstance();
        // Stored 7 days minus one minute ago (now - 604,740,000 ms), the reminder is still inside
        // the window and hides the dialog; at 7 days plus one minute (now - 604,860,000 ms) it
        // shows again.
        prefs.putLong(AppConstants.PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis() - 7 * DAY + 60000);
        assertFalse(showsDialog(listener, "{\"flag\": true}"));
        prefs.putLong(AppConstants.PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis() - 7 * DAY - 60000);
        assertTrue(showsDialog(listener, "{\"flag\": true}"));
    }
}
