package app.audio.music.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures of the referrer post are dropped without logging or retry.
 */
class ReferrerErrorListener implements Response.ErrorListener {
    final Tracker tracker;

    ReferrerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
