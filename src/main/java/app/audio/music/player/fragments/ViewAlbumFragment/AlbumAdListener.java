package app.audio.music.player.fragments.ViewAlbumFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks for the album screen. Load success and failure are only logged under the tag "TAG".
 * The other callbacks do nothing.
 */
class AlbumAdListener extends AdListener {

    final ViewAlbumFragment fragment;

    AlbumAdListener(ViewAlbumFragment viewAlbumFragment) {
        this.fragment = viewAlbumFragment;
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Log.e("TAG", "onAdLoaded: loaded");

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when when the user is about to return
        // to the app after tapping on an ad.
    }


}
