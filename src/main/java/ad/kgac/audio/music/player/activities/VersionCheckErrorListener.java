package ad.kgac.audio.music.player.activities;

import android.util.Log;

class VersionCheckErrorListener implements d.a.a.t.a_2 {
    final SplashActivity splashActivity;

    VersionCheckErrorListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a(d.a.a.y error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
