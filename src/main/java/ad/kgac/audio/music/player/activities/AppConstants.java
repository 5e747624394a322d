/*
 * Holds the preference keys for the update-reminder flow and two app-identity strings; the two
 * non-final strings can be reassigned at runtime.
 */
package ad.kgac.audio.music.player.activities;

public class AppConstants {

    public static String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String PACKAGE_NAME = "ad.kgac.audio.music.player";
    public static final String PREF_IS_REMIND_LATER = "is_remind_me_later";
    public static final String PREF_DATE_FIRST_LAUNCH = "date_first_launch";
}
