/*
 * Handles a click by asking its HomeActivity to open the section keyed "local".
 */
package ad.kgac.audio.music.player.activities;

import android.view.View;

class LocalFolderClickListener implements View.OnClickListener {
    final HomeActivity activity;

    LocalFolderClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSection("local");
    }
}
