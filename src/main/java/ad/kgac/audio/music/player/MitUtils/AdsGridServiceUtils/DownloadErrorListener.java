package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures of the download report are ignored without logging.
 */
class DownloadErrorListener implements Response.ErrorListener {
    final AdsManager manager;

    DownloadErrorListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
