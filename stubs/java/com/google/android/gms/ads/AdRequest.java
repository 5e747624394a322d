// Plain stand-in for the ad SDK's request object; it carries nothing, as no ad network exists here.
package com.google.android.gms.ads;

/**
 * An ad request, made with {@code new AdRequest.Builder().build()}.
 */
public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
