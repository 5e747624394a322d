/*
 * Ad listener for the recents banner that only logs load success or failure under the tag "TAG";
 * the close, open and leave-application callbacks do nothing.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class RecentsAdListener extends AdListener{
    final RecentsFragment fragment;

    RecentsAdListener(RecentsFragment recentsFragment) {
        fragment=recentsFragment;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        Log.e("TAG", "onAdFailedToLoad: fail" );
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

        Log.e("TAG", "onAdLoaded: loaded" );
    }
}
