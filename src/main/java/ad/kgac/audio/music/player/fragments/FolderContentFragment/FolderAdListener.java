/*
 * Ad listener for the folder screen's banner: it writes an error-level log line when the ad loads
 * or fails to load, and does nothing when the ad opens, closes or leaves the app.
 */
package ad.kgac.audio.music.player.fragments.FolderContentFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FolderAdListener extends AdListener{
    final FolderContentFragment fragment;

    FolderAdListener(FolderContentFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed(){
    }

    @Override
    public void onAdFailedToLoad(int errorCode){
        Log.e("TAG", "onAdFailedToLoad: fail" );
    }

    @Override
    public void onAdLeftApplication(){
    }

    @Override
    public void onAdLoaded(){
        Log.e("TAG", "onAdLoaded: loaded" );
    }

    @Override
    public void onAdOpened(){
    }
}
