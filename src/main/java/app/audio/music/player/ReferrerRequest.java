package app.audio.music.player;

import ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils.GridParams;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the install referrer as a URL-encoded form body.
 */
class ReferrerRequest extends StringRequest {
    final Tracker tracker;
    final String referrer;

    ReferrerRequest(Tracker tracker, int method, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener, String referrer) {
        super(method, url, listener, errorListener);
        this.tracker = tracker;
        this.referrer = referrer;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // May be null when the broadcast carried no referrer.
        params.put(GridParams.FROM_PACKAGE_NAME, referrer);
        // Always the build's application id, not the runtime package name.
        params.put(GridParams.TO_PACKAGE_NAME, BuildConfig.APPLICATION_ID);
        return params;
    }

    @Override
    public String getBodyContentType() {
        return GridParams.FORM_CONTENT_TYPE;
    }
}
