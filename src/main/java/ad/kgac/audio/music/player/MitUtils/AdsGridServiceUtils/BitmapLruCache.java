package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Bitmap cache for the image loader, with capacity and entry sizes both in kilobytes.
 */
public class BitmapLruCache extends LruCache<String, Bitmap>
        implements ImageLoader.ImageCache {

    public static int defaultCacheSize() {
        final int MAX_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // One eighth of the heap limit. For example, a 256 MB limit gives 262144 KB / 8 = 32768
        // KB.
        return MAX_MEMORY / 8;
    }

    public BitmapLruCache() {
        this(defaultCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);

    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Must use the same unit as the capacity. A 100x100 ARGB_8888 bitmap counts as
        // 400*100/1024 = 39 KB, and anything under 1 KB counts as 0.
        return (value.getRowBytes() * value.getHeight()) / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
