/*
 * Turns a tap on the promoted-app grid into a store page: the tapped position indexes the
 * activity's adsManager.gridAds list, and that entry's package name goes to
 * PlayStoreUtils.openAppPage, which tries the store app first and falls back to the browser.
 */
package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import ad.kgac.audio.music.player.MitUtils.PlayStoreUtils;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped promoted app opens its store page.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final TrendingAppActivity activity;

    GridItemClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlayStoreUtils.openAppPage(activity, activity.adsManager.gridAds.get(position).getPackageName());
    }
}
