package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.toolbox.StringRequest;

import d.a.a.t;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the app package name and network country code to fetch ad placements.
 */
class DisplayAdsRequest extends StringRequest {
    final AdsManager owner;

    DisplayAdsRequest(AdsManager owner, int method, String url,
                      t.b_2<String> listener, t.a_2 errorListener) {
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
