/*
 * Named list of songs. The two-argument constructor keeps the caller's list by reference, so later
 * changes to that list show through getSongs.
 */
package ad.kgac.audio.music.player.model;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    private String name;
    private List<Song> songs;

    public Playlist(String name, List<Song> songs) {
        this.name = name;
        this.songs = songs;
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

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Starts with a new empty list, so songs can be added through getSongs with no null check.
     */
    public Playlist(String name) {
        this.name = name;
        songs = new ArrayList<>();
    }

}
