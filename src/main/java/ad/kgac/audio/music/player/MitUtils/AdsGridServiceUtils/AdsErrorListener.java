package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import d.a.a.t;
import d.a.a.y;

/**
 * Logs display-ads failures; there is no retry and the listener is not notified.
 */
class AdsErrorListener implements t.a_2 {
    final AdsManager manager;

    AdsErrorListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(y error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
