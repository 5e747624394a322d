package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import ad.kgac.audio.music.player.MitUtils.LoadMakSekure;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches ad placements from the service, fills the grid and banner lists, and notifies the owning
 * activity after each one is parsed.
 */
public class AdsManager {
    public ArrayList<AdItem> homeAds;
    public ArrayList<AdItem> bannerAds;
    public ArrayList<AdItem> exitAds;
    public ArrayList<AdItem> splashAds;
    public ArrayList<AdItem> gridAds;
    public ArrayList<AdItem> rewardAds;
    public ArrayList<AdItem> popupAds;
    /**
     * Set from the native library in the constructor; endpoint names are appended directly to it.
     */
    private String baseUrl = "";
    Activity activity;
    private LoadMakSekure nativeLoader;
    String countryCode;
    private static String installPrefName = "install_pref";
    String downloadResponse = "";
    public interface AdsLoadListener {
        void onAdsLoaded();
    }

    public AdsLoadListener listener;


    public AdsManager(Activity activity) {
        this.activity = activity;
        // The country comes from the current mobile network and can be empty without service.
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = tm.getNetworkCountryIso();
        nativeLoader = new LoadMakSekure(this.activity);
        // Must be set before loadAds, because every request URL is built from it.
        baseUrl = nativeLoader.MitAdsService();
        homeAds = new ArrayList<>();
        bannerAds = new ArrayList<>();
        exitAds = new ArrayList<>();
        splashAds = new ArrayList<>();
        gridAds = new ArrayList<>();
        rewardAds = new ArrayList<>();
        popupAds = new ArrayList<>();
        setListener(this.listener);

        // The listener must be in place before loadAds, since the parse callbacks call it
        // directly.
        if (this.activity instanceof AdsLoadListener) {
            listener = (AdsLoadListener) this.activity;
        }
        // When offline, construction sends nothing, and no retry is made when connectivity
        // returns.
        if (ConnectivityReceiver.isConnected()) {
            loadAds();
        }


    }


    private void fetchDisplayAds() {

        try {
            String url = baseUrl + GridParams.DISPLAY_ADS;
            DisplayAdsRequest displayAdsRequest = new DisplayAdsRequest(this, Request.Method.POST,
                    url,
                    new PlacesSuccessListener(this),
                    new AdsErrorListener(this));
            AppController.getInstance().addToRequestQueue(displayAdsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void notifyBannerAds() {
        if (this.bannerAds != null) listener.onAdsLoaded();
    }

    private void notifyGridAds() {
        if (this.gridAds != null) listener.onAdsLoaded();
    }

    private void sendDownloadRequest() {
        try {
            String url = baseUrl + "download_app";
            DownloadAppRequest downloadAppRequest = new DownloadAppRequest(this, Request.Method.POST,
                    url,
                    new DownloadSuccessListener(this),
                    new DownloadErrorListener(this));
            AppController.getInstance().addToRequestQueue(downloadAppRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored flag before setting it. The first call reads false and writes true; later
     * calls read true.
     */
    private boolean isFirstRun() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean firstRun = sharedPreferences.getBoolean(installPrefName, false);
        if (!firstRun) {
            sharedPreferences.edit().putBoolean(installPrefName, true).apply();
        }
        return firstRun;
    }


    public void setListener(AdsLoadListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        // As a result, the download report goes out only on the call that first sets the flag.
        if (!isFirstRun()){
            sendDownloadRequest();
        }
        fetchDisplayAds();
    }

    void parseAds(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing key or wrong type throws JSONException, which ends parsing; items added
            // before that stay in the lists.
            JSONArray places = jsonObject.getJSONArray("places");
            for (int i = 0; i < places.length(); i++) {
                JSONObject places_items = places.getJSONObject(i);
                String id = places_items.getString("id");

                // Place id 7 fills gridAds and id 4 fills bannerAds; other ids are skipped.
                if (id.equalsIgnoreCase("7")) {
                    JSONArray grid_items = places_items.getJSONArray("ads");
                    for (int j = 0; j < grid_items.length(); j++) {
                        JSONObject items = grid_items.getJSONObject(j);
                        String name = items.getString("name");
                        String packageName = items.getString("package_name");
                        String iconUrl = items.getString("icon");

                        AdItem adItem = new AdItem();
                        adItem.setName(name);
                        adItem.setPackageName(packageName);
                        adItem.setIconUrl(iconUrl);
                        // Items are appended, so parsing a second reply adds duplicates to the
                        // existing list.
                        gridAds.add(adItem);
                    }
                    // Notifies once per matching place, even when that place held no ads.
                    notifyGridAds();
                }
                if (id.equalsIgnoreCase("4")) {
                    JSONArray banners = places_items.getJSONArray("ads");
                    for (int j = 0; j < banners.length(); j++) {
                        JSONObject banner_item = banners.getJSONObject(j);
                        String name = banner_item.getString("name");
                        String packageName = banner_item.getString("package_name");
                        String iconUrl = banner_item.getString("icon");
                        AdItem bannerItem = new AdItem();

                        bannerItem.setName(name);
                        bannerItem.setPackageName(packageName);
                        bannerItem.setIconUrl(iconUrl);
                        this.bannerAds.add(bannerItem);
                    }
                    notifyBannerAds();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
