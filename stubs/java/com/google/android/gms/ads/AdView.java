// Plain stand-in for the ad SDK's banner view: no ad network exists here, so every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner container that stays empty. loadAd reports "no fill" to the listener on the next pass of
 * the view's message queue, so a listener set right after loadAd still hears it.
 */
public class AdView extends FrameLayout {
    /** The error code loadAd reports: no ad was available. */
    static final int ERROR_CODE_NO_FILL = 3;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAd(AdRequest request) {
        post(new NoFillReport(this));
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Tells the listener present when it runs that no ad was loaded. */
    static class NoFillReport implements Runnable {
        final AdView view;

        NoFillReport(AdView view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view.adListener != null) {
                view.adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        }
    }
}
