/*
 * Logs, at error level under the tag "TAG", whether an ad loaded or failed. The failure log leaves
 * out the error code.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs ad load results; the other callbacks do nothing.
 */
class AlbumAdListener extends AdListener {
    final AlbumFragment fragment;

    AlbumAdListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int error) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }
}
