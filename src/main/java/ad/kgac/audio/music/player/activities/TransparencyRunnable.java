/*
 * Applies a pending transparency update to the player's cover list.
 */
package ad.kgac.audio.music.player.activities;

class TransparencyRunnable implements Runnable {
    final HomeActivity activity;

    TransparencyRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is cleared before the null checks, so a new update can be requested even when
        // the fragment or cover list is not there yet.
        activity.transparencyPending = false;
        if (activity.playerFragment != null && activity.playerFragment.coverList != null) {
            activity.playerFragment.coverList.setTransparency();
        }
    }
}
