/*
 * Banner ad callbacks for the playlist screen: load success and failure are logged at error level
 * under the tag "TAG", while the open, leave-application and close events do nothing.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdStatusListener extends AdListener {
    final NewPlaylistFragment fragment;

    AdStatusListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
