package app.audio.music.player;

import ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils.AppController;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;

/**
 * Receives the install referrer broadcast and posts the referrer to the ads service; the service
 * reply is stored in referrer by ReferrerListener.
 */
public class Tracker extends BroadcastReceiver {
    String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action, or a missing action, is ignored.
        if (action == null || !TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
            return;
        }

        try {
            // This local hides the field and may be null when the broadcast carries no extra.
            String referrer = intent.getStringExtra("referrer");
            try {
                ReferrerRequest referrerRequest = new ReferrerRequest(this, Request.Method.POST,
                        "http://ads-service.example/appmaster/api/v1/referal_downloads",
                        new ReferrerListener(this),
                        new ReferrerErrorListener(this), referrer);
                AppController.getInstance().addToRequestQueue(referrerRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
