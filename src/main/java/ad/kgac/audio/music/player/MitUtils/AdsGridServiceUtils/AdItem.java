package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

/**
 * One promoted app entry; fields start as empty strings.
 */
public class AdItem {
    String name = "";
    String packageName = "";
    String iconUrl = "";
    /**
     * Shared static list. setItems stores the given list itself, so callers see each other's
     * changes.
     */
    public static ArrayList<AdItem> items = new ArrayList<>();

    public static void setItems(ArrayList<AdItem> items) {
        AdItem.items = items;
    }

    public static ArrayList<AdItem> getItems() {
        return AdItem.items;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
