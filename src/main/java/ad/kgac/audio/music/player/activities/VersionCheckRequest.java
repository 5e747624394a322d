/*
 * Volley string request for the version check; its body is a form-encoded map holding the package
 * name and a version code.
 */
package ad.kgac.audio.music.player.activities;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VersionCheckRequest extends StringRequest {
    final SplashActivity splashActivity;

    VersionCheckRequest(SplashActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        splashActivity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads getParams to build the POST body, and version_code is always sent as "1".
        Map<String, String> params = new HashMap();
        // Reads SplashActivity.activity, which onCreate sets before checkVersion queues this
        // request.
        params.put("package_name", this.splashActivity.activity.getPackageName());
        params.put("version_code", String.valueOf(1));
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
