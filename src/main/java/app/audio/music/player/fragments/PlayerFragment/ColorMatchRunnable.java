package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.colors.ColorNames;
import ad.kgac.audio.music.player.model.ThemeSettings;

import android.graphics.Color;

class ColorMatchRunnable implements Runnable {
    final PlayerFragment.ColorUpdateTask parent;

    ColorMatchRunnable(PlayerFragment.ColorUpdateTask colorUpdateTask) {
        this.parent = colorUpdateTask;
    }

    @Override
    public void run() {
        int i = ThemeSettings.currentColor;
        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);
        Object[] objArr = new Object[3];
        objArr[0] = Integer.valueOf(red);
        objArr[1] = Integer.valueOf(green);
        objArr[2] = Integer.valueOf(blue);
        // Builds a lowercase hex string without alpha. For example, RGB 255,128,0 gives "#ff8000".
        String format = String.format("#%02x%02x%02x", objArr);
        // Every matching entry overwrites backgroundColor, so the last match wins. With no match,
        // the previous value is kept.
        for (int i2 = 0; i2 < ColorNames.getThemeColors().size(); i2++) {
            if (((String) ColorNames.getThemeColors().get(i2)).contains(format)) {
                this.parent.fragment.backgroundColor = (String) ColorNames.getBackgroundColors().get(i2);
                System.out.println(i2);
            }
        }
        // Color.parseColor throws if backgroundColor is not a parsable color string.
        this.parent.fragment.backgroundLayout.setBackgroundColor(Color.parseColor(parent.fragment.backgroundColor));
    }
}
