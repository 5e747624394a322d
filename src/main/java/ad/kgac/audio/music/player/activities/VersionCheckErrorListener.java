/*
 * Logs a failed version-check request with its error message and does nothing else, so the splash
 * flow goes on unaffected.
 */
package ad.kgac.audio.music.player.activities;

import android.util.Log;

class VersionCheckErrorListener implements com.android.volley.Response.ErrorListener {
    final SplashActivity splashActivity;

    VersionCheckErrorListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
