/*
 * Click handler for play-all: it replaces the shared play queue with the recently played list and
 * starts playback from a random index.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

import java.util.Random;

class PlayAllListener implements View.OnClickListener{
    final RecentsFragment fragment;

    PlayAllListener(RecentsFragment recentsFragment) {
        fragment=recentsFragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens on an empty list; nextInt(0) would throw.
        if (HomeActivity.recentlyPlayed.getTracks().size() > 0) {
            HomeActivity.playQueue.getTracks().clear();
            for (int t = 0; t < HomeActivity.recentlyPlayed.getTracks().size(); t++) {
                HomeActivity.playQueue.getTracks().add(HomeActivity.recentlyPlayed.getTracks().get(t));
            }
            Random random = new Random();
           // Example: with 5 recent tracks the queue holds 5, and nextInt(5) picks an index from 0
           // to 4.
           fragment.listener.playFromPosition(random.nextInt(HomeActivity.playQueue.getTracks().size()));

        }
    }
}
