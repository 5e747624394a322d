/*
 * Lets a component ask its host for a PlayerFragment instance.
 */
package ad.kgac.audio.music.player.interfaces;

import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;

public interface PlayerFragmentProvider {
    PlayerFragment getPlayerFragment();
}
