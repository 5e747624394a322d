package ad.kgac.audio.music.player.MitUtils;

import android.content.Context;

/**
 * Loads the native library when the class is first used. MitAdsService supplies the base URL that
 * AdsManager builds its requests from.
 */
public class LoadMakSekure {
    Context context;

    static {
        System.loadLibrary("MakSekure");
    }
    public LoadMakSekure(Context context)
    {
        this.context=context;

    }
    public native String MitAdsService();
}
