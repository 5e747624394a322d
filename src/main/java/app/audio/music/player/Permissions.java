package app.audio.music.player;

/**
 * Permission names used by the application.
 */
public final class Permissions
{
    /**
     * Holds the platform permission name as the exact string used in permission checks.
     */
    public static final class MediaPermission {
        public static final String MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL";
    }
}
