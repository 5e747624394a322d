package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs display-ads failures; there is no retry and the listener is not notified.
 */
class AdsErrorListener implements Response.ErrorListener {
    final AdsManager manager;

    AdsErrorListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
