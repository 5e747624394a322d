/*
 * Holds playlists in a list that starts empty and can be replaced whole through setPlaylists.
 */
package ad.kgac.audio.music.player.model;

import java.util.ArrayList;
import java.util.List;

public class PlaylistCollection {
    List<Playlist> playlists = new ArrayList<>();

    public List<Playlist> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }
}
