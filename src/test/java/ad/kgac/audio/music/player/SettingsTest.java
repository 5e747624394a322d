/*
 * Tests the settings screen, which setUp opens on a fresh home activity. The first test picks a
 * theme colour from the bottom-sheet grid and checks that it reaches the static theme fields, the
 * saved preference, the top bar and the playback notification, and that the sheet closes. The
 * second test checks that three settings rows each start a VIEW intent with the expected link.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.activities.AppConstants;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.activities.PreferenceHelper;
import ad.kgac.audio.music.player.colors.ColorNames;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import app.audio.music.player.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    ActivityController<HomeActivity> home;
    HomeActivity activity;

    @Before
    public void setUp() {
        Host.newProcess();
        home = Host.startHome();
        activity = home.get();
        activity.openSection("settings");
        Host.idle();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    @Test
    public void pickedThemeColourIsAppliedSavedAndUsedByTheNotification() {
        activity.findViewById(R.id.theme_card).performClick();
        View sheet = activity.findViewById(R.id.layout_bottomsheet_colorpicker);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.gridview_cp);
        // The grid is measured and laid out at a fixed 480 by 800 so that getChildAt returns real
        // rows; without it the grid has no children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(2).findViewById(R.id.img_colorselection_row).performClick();

        int picked = Color.parseColor(ColorNames.getColors().get(2));
        assertEquals(picked, HomeActivity.themeColor);
        assertEquals(picked, HomeActivity.themeSettings.getColor());
        assertEquals(picked, PreferenceHelper.loadInt(PreferenceHelper.PREF_THEME_COLOR, activity));
        assertEquals(picked, ((ColorDrawable) activity.topBar.getBackground()).getColor());
        assertEquals(View.GONE, sheet.getVisibility());

        // Leaves settings before starting playback so the notification is posted with the colour
        // now in use.
        activity.onBackPressed();
        Host.idle();
        activity.playSongs(HomeActivity.allSongs, 0);
        Host.idle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The player notification is posted under id 1, and its accent colour must equal the
        // picked theme colour.
        assertEquals(picked, shadowOf(manager).getNotification(1).color);
    }

    @Test
    public void rateUsMoreAppsAndPrivacyOpenTheirLinks() {
        activity.findViewById(R.id.layout_rateus_st).performClick();
        assertEquals("market://details?id=" + AppConstants.PACKAGE_NAME, opened());
        activity.findViewById(R.id.layout_moreapps_st).performClick();
        assertEquals(AppConstants.DEVELOPER_URL, opened());
        activity.findViewById(R.id.layout_privacypolicy_st).performClick();
        assertEquals(activity.getString(R.string.privacy_url), opened());
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so consecutive calls return
     * the links in click order.
     */
    String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
