/*
 * When run, starts HomeActivity from the splash screen and then finishes the splash, so Back from
 * home does not return to it.
 */
package ad.kgac.audio.music.player.activities;

import android.content.Intent;

class OpenHomeRunnable implements Runnable {

    final SplashActivity splashActivity;

    OpenHomeRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Intent it = new Intent(splashActivity, HomeActivity.class);
        splashActivity.startActivity(it);
        splashActivity.finish();
    }
}
