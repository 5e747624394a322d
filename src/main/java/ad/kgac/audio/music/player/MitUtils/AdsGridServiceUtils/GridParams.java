package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

/**
 * Form field names and path segments shared by the ad service requests.
 */
public class GridParams {
    /**
     * Appended directly to the base URL with no separator added.
     */
    public static final String DISPLAY_ADS = "display_ads";
    public static final String PACKAGE_NAME = "package_name";
    public static final String COUNTRY = "country";
    /**
     * Matches the URL-encoded form body built from getParams.
     */
    public static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";
    public static final String FROM_PACKAGE_NAME = "from_package_name";
    public static final String TO_PACKAGE_NAME = "to_package_name";
    public static final String CHECK_VERSION_CODE = "check_version_code";
    public static final String VERSION_CODE = "version_code";

}
