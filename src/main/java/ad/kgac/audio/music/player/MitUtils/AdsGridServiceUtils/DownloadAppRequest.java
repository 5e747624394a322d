package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts only the app package name to the download_app endpoint.
 */
class DownloadAppRequest extends StringRequest {
    final AdsManager owner;

    DownloadAppRequest(AdsManager owner, int method, String url,
                      Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The runtime package name, which can differ from BuildConfig.APPLICATION_ID used by the
        // referrer post.
        params.put(GridParams.PACKAGE_NAME, owner.activity.getPackageName());
        return params;
    }

    @Override
    public String getBodyContentType() {
        return GridParams.FORM_CONTENT_TYPE;
    }
}
