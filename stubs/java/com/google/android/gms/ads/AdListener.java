// Plain stand-in for the ad SDK's listener; callers override the events they care about.
package com.google.android.gms.ads;

/**
 * Receives ad events from an AdView. Each event does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
