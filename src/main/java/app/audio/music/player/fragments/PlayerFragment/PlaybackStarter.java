/*
 * When run, starts a new colour update task and schedules the fragment's colorRunnable on
 * colorHandler to run 400 ms later.
 */
package app.audio.music.player.fragments.PlayerFragment;

class PlaybackStarter implements Runnable {
    final PlayerFragment fragment;

    PlaybackStarter(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void run() {
        this.fragment.new ColorUpdateTask().execute();
        this.fragment.colorHandler.postDelayed(this.fragment.colorRunnable, 400);
    }
}
