/*
 * Posted by MediaSessionCallback.onSkipToNext 100 ms after skipTrack, it redraws the service's
 * notification with the pause icon and the pause action.
 */
package ad.kgac.audio.music.player.notificationManager;

import app.audio.music.player.R;

class NextNotificationUpdater implements Runnable {
    final MediaSessionCallback owner;

    NextNotificationUpdater(MediaSessionCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        MediaPlayerService service = this.owner.service;
        service.showNotification(service.createAction(
                R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));
    }
}
