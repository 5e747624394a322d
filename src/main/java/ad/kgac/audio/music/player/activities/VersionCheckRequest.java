package ad.kgac.audio.music.player.activities;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VersionCheckRequest extends StringRequest {
    final SplashActivity splashActivity;

    VersionCheckRequest(SplashActivity activity, int method, String url, d.a.a.t.b_2<String> listener, d.a.a.t.a_2 errorListener) {
        super(method, url, listener, errorListener);
        splashActivity = activity;
    }

    @Override
    protected Map<String, String> i() {
        // Form fields for the POST body. version_code is always sent as "1", whatever the
        // installed build is.
        Map<String, String> params = new HashMap();
        params.put("package_name", this.splashActivity.activity.getPackageName());
        params.put("version_code", String.valueOf(1));
        return params;
    }

    @Override
    public String c() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
