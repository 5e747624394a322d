// Plain stand-in for the ad SDK's entry point; there is no ad network here to set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static final String TAG = "MobileAds";

    /** Only logs the app id: no ad network exists to initialize. */
    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialize: " + appId + " (no ad network)");
    }
}
