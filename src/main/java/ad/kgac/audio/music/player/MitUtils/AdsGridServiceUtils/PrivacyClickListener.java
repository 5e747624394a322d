package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import ad.kgac.audio.music.player.MitUtils.PrivacyPolicy;

import android.view.View;

/**
 * Opens the privacy policy using the activity instance stored in onCreate.
 */
class PrivacyClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    PrivacyClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        PrivacyPolicy.show(activity.activity);
    }
}
