/*
 * Packs an item's id, name and content type into a new Bundle under fixed string keys, one Bundle
 * per call.
 */
package ad.kgac.audio.music.player.activities;

import android.os.Bundle;

public class AnalyticsBundles {

    public static Bundle createItemBundle(String id, String name, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("item_name", name);
        bundle.putString("content_type", contentType);
        return bundle;
    }
}
