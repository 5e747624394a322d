/*
 * Holds equalizer and bass boost settings and an on/off flag as plain fields, each with a getter
 * and a setter.
 */
package ad.kgac.audio.music.player.model;

public class PlaybackState {
    int currentBand;
    short bassBoost;
    short equalizerPreset;
    /**
     * Starts with five bands. setEqualizerBands stores whatever array it is given, of any length,
     * by reference.
     */
    int[] equalizerBands = new int[5];
    public boolean enabled = true;

    /**
     * The preset and the bass boost start at -1, while the band index starts at 0 and enabled
     * starts at true.
     */
    public PlaybackState()
    {
        equalizerPreset = -1;
        bassBoost = -1;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCurrentBand()
    {
        return currentBand;
    }

    public short getEqualizerPreset()
    {
        return equalizerPreset;
    }

    public int[] getEqualizerBands()
    {
        return equalizerBands;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEqualizerBands(int[] equalizerBands) {
        this.equalizerBands = equalizerBands;
    }

    public void setEqualizerPreset(short equalizerPreset) {
        this.equalizerPreset = equalizerPreset;
    }

    public void setCurrentBand(int currentBand) {
        this.currentBand = currentBand;
    }

    public short getBassBoost() {
        return bassBoost;
    }

    public void setBassBoost(short bassBoost) {
        this.bassBoost = bassBoost;
    }
}
