package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import android.view.View;

/**
 * Closes the grid screen, returning to whatever started it.
 */
class BackClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    BackClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
