package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import d.a.a.t;

/**
 * Passes the display-ads reply body to AdsManager.parseAds.
 */
class PlacesSuccessListener implements t.b_2<String> {
    final AdsManager manager;

    PlacesSuccessListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(String response) {
        manager.parseAds(response);
    }
}
