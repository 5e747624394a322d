package ad.kgac.audio.music.player.fragments.AllFoldersFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs ad load results; the other callbacks do nothing.
 */
class FolderAdListener extends AdListener {
    final FolderFragment fragment;
    FolderAdListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {

        Log.e("TAG","onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // The error code is not inspected, so every failure logs the same line.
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
