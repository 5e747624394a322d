package ad.kgac.audio.music.player.MitUtils;

import app.audio.music.player.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PrivacyPolicy {

    /**
     * Opens the privacy policy page (R.string.privacy_url) in the browser.
     */
    public static void show(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }
}
