/*
 * Holds the string keys used as notification action names, such as those passed to
 * MediaPlayerService.createAction, along with "MediaService", the same tag MediaSessionCallback
 * uses when logging.
 */
package ad.kgac.audio.music.player.notificationManager;

public class NotificationActions {

	public static final String actionPlay = "action_play";
	public static final String actionPause = "action_pause";
	public static final String actionRewind = "action_rewind";
	public static final String actionFastForward = "action_fast_foward";
	public static final String actionNext = "action_next";
	public static final String actionPrevious = "action_previous";
	public static final String actionStop = "action_stop";
	public static final String serviceTag = "MediaService";
}
