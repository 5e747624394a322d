/*
 * Named folder of track items that can be filled one track at a time.
 */
package ad.kgac.audio.music.player.model;

import java.util.ArrayList;
import java.util.List;

public class Folder {
    private String name;
    private List<TrackItem> tracks;

    /**
     * This constructor starts with a new empty list, so addTrack works at once.
     */
    public Folder(String name) {
        this.name = name;
        tracks = new ArrayList<>();
    }

    public void setTracks(List<TrackItem> tracks) {
        this.tracks = tracks;
    }

    public List<TrackItem> getTracks() {
        return tracks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the given list as is. addTrack and getTracks then work on that same list.
     */
    public Folder(List<TrackItem> tracks, String name) {
        this.tracks = tracks;
        this.name = name;
    }

    /**
     * Appends to whichever list is current, including one set through setTracks.
     */
    public void addTrack(TrackItem track) {
        tracks.add(track);
    }
}
