/*
 * Tints an ImageView's drawable by multiplying its pixels with a color; a null view is skipped,
 * and a non-null view must hold a drawable.
 */
package ad.kgac.audio.music.player.activities;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ImageTintUtils {

    public static void applyTint(ImageView imageView, int color) {
        if (imageView != null) {
            imageView.getDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }
}
