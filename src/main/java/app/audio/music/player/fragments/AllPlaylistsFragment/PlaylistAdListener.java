package app.audio.music.player.fragments.AllPlaylistsFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs ad load results; the other callbacks do nothing.
 */
class PlaylistAdListener extends AdListener {
    final AllPlaylistsFragment fragment;

    PlaylistAdListener(AllPlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG","onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // Every failure logs the same line and the error code is ignored.
        Log.e("TAG","onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when the ad is displayed.
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when the ad is closed.
    }

}
