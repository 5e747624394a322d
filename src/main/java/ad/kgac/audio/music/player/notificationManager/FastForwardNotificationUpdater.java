/*
 * Posted by MediaSessionCallback.onFastForward with a 100 ms delay, it redraws the service's media
 * notification so that it shows the pause icon and sends the pause action.
 */
package ad.kgac.audio.music.player.notificationManager;

import app.audio.music.player.R;

class FastForwardNotificationUpdater implements Runnable {
    final MediaSessionCallback owner;

    FastForwardNotificationUpdater(MediaSessionCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        MediaPlayerService service = this.owner.service;
        service.showNotification(service.createAction(
                R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));
    }
}
