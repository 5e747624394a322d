/*
 * Turns headset-unplug broadcasts and media-button key presses into calls on a callbacks
 * interface. Each broadcast casts the receiving context to HeadSetCallbacks, so the receiver works
 * only when that context implements it. For unplugging, only state 0 counts. Media keys act on the
 * key-down event only, so one press and release fires one callback, not two.
 */
package ad.kgac.audio.music.player.headsetHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class HeadSetReceiver extends BroadcastReceiver {

    HeadSetCallbacks callbacks;

    public HeadSetReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast is repeated for every broadcast because the no-argument constructor is given no
        // context to keep.
        callbacks = (HeadSetCallbacks) context;


        if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            // Only state 0 triggers an action. Other values, and a missing extra read as -1, are
            // ignored, as is the sticky state the system hands over at registration.
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                case 0:
                    if (!isInitialStickyBroadcast())
                        callbacks.onHeadsetUnplugged();
                    break;
            }
        }
        if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {

            // The key event travels as the standard EXTRA_KEY_EVENT parcelable on the media-button
            // intent.
            KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);


            int action = event.getAction();
            int keyCode = event.getKeyCode();

            // The headset hook and the play-pause key both map to the same toggle. Next and
            // previous are checked separately below, each also on key-down only.
            if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) && (action == KeyEvent.ACTION_DOWN))
            {
                callbacks.onPlayPause();
            }

            if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && (action == KeyEvent.ACTION_DOWN))
            {

                callbacks.onNext();


            }

            if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS && (action == KeyEvent.ACTION_DOWN))
            {
                callbacks.onPrevious();
            }

        }


    }

    public  interface HeadSetCallbacks
    {
        void onHeadsetUnplugged();

        void onPlayPause();


        void onPrevious();

        void onNext();
    }
}
