package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Passes the display-ads reply body to AdsManager.parseAds.
 */
class PlacesSuccessListener implements Response.Listener<String> {
    final AdsManager manager;

    PlacesSuccessListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.parseAds(response);
    }
}
