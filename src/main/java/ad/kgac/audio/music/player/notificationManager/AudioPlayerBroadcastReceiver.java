/*
 * Forwards notification playback actions to a PlaybackControls implementation, which must be the
 * receiving context, because each broadcast casts that context. For play-pause it marks the player
 * as playing if it was not, refreshes the notification and sends command 6. Next sends command 2
 * and previous sends command 3.
 */
package ad.kgac.audio.music.player.notificationManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

    PlaybackControls controls;

    public AudioPlayerBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        controls = (PlaybackControls) context;
        String action = intent.getAction();
        // Action strings are matched ignoring case; any other action does nothing.
        if (action.equalsIgnoreCase("folder.ets.ets.photo.ACTION_PLAY_PAUSE")) {
            try {
                // This only ever sets playing to true, and command 6 is sent whatever the earlier
                // state was.
                if (!controls.isPlaying()) {
                    controls.setPlaying(true);
                }

                controls.refreshNotification();
                // Any exception from the controls is caught and dropped, so a failing call ends
                // handling with no further effect.
                controls.sendCommand(6);

            } catch (Exception e) {


            }


        } else if (action.equalsIgnoreCase("folder.ets.ets.photo.ACTION_NEXT")) {
            try {
                controls.sendCommand(2);
            } catch (Exception e) {


            }

        } else if (action.equalsIgnoreCase("folder.ets.ets.photo.ACTION_PREV")) {
            try {
                controls.sendCommand(3);

            } catch (Exception e) {


            }
        }
    }

    /**
     * Playback operations the receiver calls on its context; the context must implement this
     * interface.
     */
    public interface PlaybackControls {
        MediaPlayer getPlayer();

        void sendCommand(int code);

        void setPlaying(boolean playing);

        boolean isPlaying();


        public void refreshNotification();

        }
}
