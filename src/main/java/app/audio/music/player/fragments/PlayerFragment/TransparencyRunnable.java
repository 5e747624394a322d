/*
 * Reapplies the cover list's transparency when run; ShuffleClickListener posts it 400 ms after a
 * shuffle toggle.
 */
package app.audio.music.player.fragments.PlayerFragment;

class TransparencyRunnable implements Runnable {
    final ShuffleClickListener parent;

    TransparencyRunnable(ShuffleClickListener shuffleClickListener) {
        this.parent = shuffleClickListener;
    }

    @Override
    public void run() {
        this.parent.fragment.coverList.setTransparency();
    }
}
