package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the app package name and network country code to fetch ad placements.
 */
class DisplayAdsRequest extends StringRequest {
    final AdsManager owner;

    DisplayAdsRequest(AdsManager owner, int method, String url,
                      Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(GridParams.PACKAGE_NAME, owner.activity.getPackageName());
        // May be empty when no network country is known.
        params.put(GridParams.COUNTRY, owner.countryCode);
        return params;
    }

    @Override
    public String getBodyContentType() {
        return GridParams.FORM_CONTENT_TYPE;
    }
}
