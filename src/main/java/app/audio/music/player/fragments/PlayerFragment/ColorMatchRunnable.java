/*
 * Finds the background colour paired with the current theme colour and applies it to the
 * fragment's background layout.
 */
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
        int color = ThemeSettings.currentColor;
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Builds a lowercase hex string, e.g. red 255, green 0, blue 128 gives "#ff0080", which is
        // then matched by substring against each theme colour entry.
        String format = String.format("#%02x%02x%02x", red, green, blue);
        // The loop does not stop at a match, so the last matching index wins; with no match, the
        // previous backgroundColor is kept.
        for (int i = 0; i < ColorNames.getThemeColors().size(); i++) {
            if (ColorNames.getThemeColors().get(i).contains(format)) {
                this.parent.fragment.backgroundColor = ColorNames.getBackgroundColors().get(i);
                System.out.println(i);
            }
        }
        // Color.parseColor throws IllegalArgumentException if backgroundColor is not a colour
        // string it recognises.
        this.parent.fragment.backgroundLayout.setBackgroundColor(Color.parseColor(parent.fragment.backgroundColor));
    }
}
