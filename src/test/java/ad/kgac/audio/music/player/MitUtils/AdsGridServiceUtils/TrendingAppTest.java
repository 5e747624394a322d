/*
 * Robolectric tests of the trending-apps ad screen against the local ad-service stub started in
 * setUp, which serves the test resource ads.json and records what the app posts under each name.
 * open() builds and sets up a TrendingAppActivity and keeps its controller. tearDown first waits
 * until the app's request queue is empty, then destroys every opened activity and stops the stub.
 * goOffline removes the active network, and names() turns ads into "name/package/icon" strings so
 * that whole lists can be compared.
 */
package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.Host;
import adservice.AdServiceStub;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import app.audio.music.player.R;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TrendingAppTest {
    /**
     * Holds every controller that open() creates, so that tearDown destroys each one.
     */
    final List<ActivityController<TrendingAppActivity>> started = new ArrayList<>();
    AdServiceStub service;

    @Before
    public void setUp() {
        Host.newProcess();
        // startAdService also sets the system properties that point the app's base URL and HTTP
        // proxy at the stub.
        service = Host.startAdService(1);
    }

    @After
    public void tearDown() {
        // Requests still in flight are drained before the activities are destroyed and the stub
        // stops.
        Host.waitForRequests();
        for (ActivityController<TrendingAppActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        Host.stopAdService();
    }

    TrendingAppActivity open() {
        ActivityController<TrendingAppActivity> controller = Robolectric.buildActivity(TrendingAppActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    static void goOffline() {
        // With no active network, the app sees no connection.
        shadowOf((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static List<String> names(List<AdItem> items) {
        return items.stream().map(item -> item.getName() + "/" + item.getPackageName() + "/" + item.getIconUrl())
                .collect(Collectors.toList());
    }

    @Test
    public void gridShowsPlaceSevenAndOpensStorePagesPrivacyAndBack() {
        TrendingAppActivity trending = open();
        GridView grid = trending.findViewById(R.id.ads_gridview);
        // The ads arrive asynchronously, so this loops until the grid has its two cells.
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        // Cell 1 is built straight from the adapter, with no layout pass.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Voice Recorder", ((TextView) cell.findViewById(R.id.txt_grid_appname)).getText().toString());
        // The icon view's private URL field shows which icon it was given to load.
        assertEquals("http://ads.example/icons/recorder.png", ReflectionHelpers.getField(cell.findViewById(R.id.appicon), "mUrl"));
        grid.performItemClick(cell, 1, 1);
        // The store link is built from the cell's package name.
        assertEquals("market://details?id=com.example.recorder", shadowOf(trending).getNextStartedActivity().getDataString());
        trending.findViewById(R.id.privacy).performClick();
        assertEquals(trending.getString(R.string.privacy_url), shadowOf(trending).getNextStartedActivity().getDataString());
        trending.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(trending.isFinishing());

        Host.waitForRequests();
        // The cell click posts download_app once, carrying the app's own package name.
        assertEquals(1, service.posts("download_app").size());
        assertEquals(trending.getPackageName(), service.posts("download_app").get(0).get("package_name"));
        // A second open posts display_ads again, but with no cell clicked, download_app stays at
        // 1.
        open();
        Host.waitFor(() -> service.posts("display_ads").size() == 2);
        Host.waitForRequests();
        assertEquals(1, service.posts("download_app").size());

        goOffline();
        // Offline, the activity shows the no-internet layout at once and posts no display_ads, so
        // the count stays at 2.
        assertEquals(View.VISIBLE, open().findViewById(R.id.no_internet_layout).getVisibility());
        Host.waitForRequests();
        assertEquals(2, service.posts("display_ads").size());
    }

    @Test
    public void parseAdsFillsGridAndBannerByPlaceAndKeepsWhatCameBeforeABreak() throws Exception {
        // Offline, open() fetches nothing, so the lists are filled only by the parseAds calls
        // below.
        goOffline();
        AdsManager ads = open().adsManager;
        ads.parseAds(new String(Files.readAllBytes(Paths.get("src/test/resources/ads.json")), "UTF-8"));
        List<String> grid = Arrays.asList("Photo Frames/com.example.photoframes/http://ads.example/icons/photoframes.png",
                "Voice Recorder/com.example.recorder/http://ads.example/icons/recorder.png");
        // The grid gets the ads of the place named in the test, and the banners get another
        // place's ads.
        assertEquals(grid, names(ads.gridAds));
        List<String> banners = new ArrayList<>(Arrays.asList("Ringtones/com.example.ringtones/http://ads.example/icons/ringtones.png"));
        assertEquals(banners, names(ads.bannerAds));

        // In place 4, "Broken" has no package name or icon, and place 7 comes after it.
        ads.parseAds("{\"places\":[{\"id\":\"4\",\"ads\":[{\"name\":\"Clock\",\"package_name\":\"com.example.clock\","
                + "\"icon\":\"c.png\"},{\"name\":\"Broken\"}]},{\"id\":\"7\",\"ads\":[{\"name\":\"Late\","
                + "\"package_name\":\"com.example.late\",\"icon\":\"l.png\"}]}]}");
        // A reply that is not JSON, and an empty object, leave both lists as they were.
        ads.parseAds("<html>Bad gateway</html>");
        ads.parseAds("{}");
        // Only "Clock" is appended to the earlier banner: parsing stops at "Broken", so "Late"
        // never reaches the grid.
        banners.add("Clock/com.example.clock/c.png");
        assertEquals(banners, names(ads.bannerAds));
        assertEquals(grid, names(ads.gridAds));
    }
}
