package ad.kgac.audio.music.player.media;

import android.content.Context;
import android.graphics.Color;

public class DimenUtils {

    /**
     * Converts dp to pixels with the display density, rounded. For example, 65 dp at density 2
     * gives 130.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns an opaque, darker shade of color for the status bar: the HSV value is scaled by 0.8.
     */
    public static int toStatusBarColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }
}
