/*
 * Wraps the app's default SharedPreferences with one-line save and load helpers for strings, ints
 * and booleans, and names two keys. Saves go through apply(), which updates memory at once and
 * writes to disk in the background. Loads return a fixed default for missing keys.
 */
package ad.kgac.audio.music.player.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    public static final String PREF_FIRST_OPEN_SPLASH = "pref_first_open_splash";
    public static final String PREF_THEME_COLOR = "pref_theme_color";
    public static void saveString(String key, String value, Context context){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * A key that was never saved reads as false.
     */
    public static boolean loadBoolean(String key, Context context) {
        SharedPreferences saveSP = PreferenceManager.getDefaultSharedPreferences(context);
        return saveSP.getBoolean(key, false);
    }
    /**
     * A missing key reads as an empty string rather than null.
     */
    public static String loadString(String key, Context context){
        SharedPreferences saveSP = PreferenceManager.getDefaultSharedPreferences(context);
        return saveSP.getString(key, "");
    }
    public static void saveInt(String key, int value, Context context){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }
    /**
     * A missing key reads as 0.
     */
    public static int loadInt(String key, Context context){
        SharedPreferences saveSP = PreferenceManager.getDefaultSharedPreferences(context);
        return saveSP.getInt(key, 0);
    }
    /**
     * Returns the value it was given, so a caller can store a flag and use it in one expression.
     */
    public static boolean saveBoolean(String key, boolean value, Context context){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
        return value;
    }
}
