package app.audio.music.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

/**
 * Process-wide wrapper over the default SharedPreferences. init must run before any other method,
 * because prefs stays null until then.
 */
public class PrefManager {
    /**
     * volatile so the double-checked lock in getInstance never returns a partly built instance.
     */
    private static volatile PrefManager instance;
    private Context context;
    private SharedPreferences prefs;
    private boolean loaded;
    private String pendingKey;

    private PrefManager() {
        
    }

    public static PrefManager getInstance() {
        if (PrefManager.instance == null) {
            synchronized (PrefManager.class) {
                if (PrefManager.instance == null) {
                    PrefManager.instance = new PrefManager();
                }
            }
        }
        return PrefManager.instance;
    }
    
    /**
     * Only the first context and preferences are kept; later calls change nothing.
     */
    public void init(Context ctx) {
        if (this.context == null) {
            this.context = ctx;
        }
        if (this.prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        }
    }
    
    public void putInt(final String key, final int value) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        // apply writes to disk asynchronously, so a crash right after may lose the value, but
        // reads in this process see it at once.
        editor.apply();
    }
    
    public long getLong(final String key) {
        return this.prefs.getLong(key, 0L);
    }
    
    @Nullable
    public String getString(final String key) {
        // An absent key reads as "" rather than null.
        return this.prefs.getString(key, "");
    }
    
    public void remove(final String key) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        editor.apply();
    }
    
    public int getInt(final String key) {
        return this.prefs.getInt(key, 0);
    }
    
    public void putLong(final String key, final long value) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    
    public void putString(final String key, final String value) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
    
    public boolean getBoolean(final String key, final boolean value) {
        return this.prefs.getBoolean(key, value);
    }
    
    @Nullable
    public String getStringOrDefault(final String key, final String valueDefault) {
        return this.prefs.getString(key, valueDefault);
    }
    
    /**
     * Reads an int and widens it to long; the default is used only when the key is absent.
     */
    public long getIntAsLong(final String key, final int valueDefault) {
        return this.prefs.getInt(key, valueDefault);
    }
    
    public void putBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    
    public boolean contains(final String key) {
        return this.prefs.contains(key);
    }
    
    public void clear() {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.clear();
        editor.apply();
    }
    
    public boolean getFlag(final String key) {
        return this.prefs.getBoolean(key, false);
    }
    
    /**
     * The int default is widened to long; stored values keep the full long range.
     */
    public long getLongOrDefault(final String key, final int valueDefault) {
        return this.prefs.getLong(key, valueDefault);
    }
}
