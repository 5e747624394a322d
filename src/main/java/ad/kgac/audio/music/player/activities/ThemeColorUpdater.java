/*
 * Derives the accent color from the current theme background. It formats the background as a hex
 * string, looks it up in ColorNames' background list, and takes the accent at the same index. It
 * then paints accentView and schedules colorUpdateRunnable again after 400 ms.
 */
package ad.kgac.audio.music.player.activities;

import ad.kgac.audio.music.player.colors.ColorNames;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

class ThemeColorUpdater implements Runnable {
    final HomeActivity activity;

    ThemeColorUpdater(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A background that is not a plain ColorDrawable counts as color 0, which formats as
        // "#000000".
        Drawable mDrawable = HomeActivity.themeBackgroundView.getBackground();
        int i = 0;
        int mColor;
        if (mDrawable instanceof ColorDrawable) {
            mColor = ((ColorDrawable) mDrawable).getColor();
        } else {
            mColor = 0;
        }
        int mRed = Color.red(mColor);
        int mGreen = Color.green(mColor);
        int mBlue = Color.blue(mColor);
        // Alpha is dropped and the hex is lower-case: red 18, green 52, blue 86 gives "#123456".
        String toColor = String.format("#%02x%02x%02x", mRed, mGreen, mBlue);
        // Pick the accent color paired with the current background color
        for (; i < ColorNames.getBackgroundColors().size(); i++) {
            // contains is a substring test and the loop does not break, so when several entries
            // match, the last index wins. With no match, accentColor keeps its previous value.
            if (ColorNames.getBackgroundColors().get(i).contains(toColor)) {
                activity.accentColor = ColorNames.getAccentColors().get(i);
                System.out.println(i);
            }
        }
        activity.accentView.setBackgroundColor(Color.parseColor(activity.accentColor));
        activity.mHandler.postDelayed(activity.colorUpdateRunnable, 400L);
    }
}
