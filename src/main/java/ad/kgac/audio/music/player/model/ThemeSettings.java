/*
 * Colour and display settings. setColor also writes two static fields, so the colour last set on
 * any instance becomes the shared default and current colour for all code that reads them.
 */
package ad.kgac.audio.music.player.model;

import android.graphics.Color;

public class ThemeSettings {
    /**
     * Parsed once when the class loads, from the same literal as the per-instance colour below.
     */
    public static int defaultColor = Color.parseColor("#43A047");
    private int color = Color.parseColor("#43A047");
    /**
     * Holds 0 until setColor has run on some instance.
     */
    public static int currentColor;

    /**
     * The parameter hides the static field of the same name. The static field is therefore reached
     * through the class name, and it gets the value just stored.
     */
    public void setColor(int defaultColor) {
        this.color = defaultColor;
        ThemeSettings.defaultColor = this.color;

        currentColor = color;
    }

    private boolean visible = true;
    private boolean expanded = false;

    public ThemeSettings() {
        visible = true;
    }

    /**
     * Starts at 0.4; the setter stores any float, with no range check.
     */
    private float dimAmount = 0.4f;

    public int getColor() {
        return color;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
