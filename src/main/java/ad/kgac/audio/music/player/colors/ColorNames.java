package ad.kgac.audio.music.player.colors;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The theme palette as lowercase "#rrggbb" strings. The lists are parallel: entry i of each
 * belongs to theme i.
 */
public class ColorNames {

    public static ArrayList<String> getThemeColors() {
        return new ArrayList<>(Arrays.asList("#43a047", "#e53935", "#d81b60", "#8e24aa", "#5e35b1",
                "#3949ab", "#1e88e5", "#00897b", "#fb8c00", "#f4511e", "#546e7a"));
    }

    /**
     * Screens are painted in the theme colour itself, so a theme's background is its theme
     * colour. HomeActivity finds the accent by matching its themed background in this list.
     */
    public static ArrayList<String> getBackgroundColors() {
        return getThemeColors();
    }

    public static ArrayList<String> getAccentColors() {
        return new ArrayList<>(Arrays.asList("#69f0ae", "#ff5252", "#ff4081", "#e040fb", "#7c4dff",
                "#536dfe", "#448aff", "#64ffda", "#ffab40", "#ff6e40", "#40c4ff"));
    }

    /**
     * The colours offered by the settings colour picker; a picked one becomes the theme colour.
     */
    public static ArrayList<String> getColors() {
        return getThemeColors();
    }
}
