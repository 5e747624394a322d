/*
 * Mutable pairing of a genre name with its songs. The list is kept by reference, so changes the
 * caller makes to it show through getSongs.
 */
package ad.kgac.audio.music.player.model;

import java.util.List;

public class Genre {
    private String name;
    private List<Song> songs;

    public Genre(String name, List<Song> songs) {
        this.name = name;
        this.songs = songs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }
}
