/*
 * Ad event callbacks for the song-editing fragment that only log when an ad loads or fails to
 * load; the opened, left-application and closed events do nothing.
 */
package app.audio.music.player.fragments.EditSongFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class EditSongAdListener extends AdListener{

    final EditLocalSongFragment fragment;

    EditSongAdListener(EditLocalSongFragment fragment){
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
