/*
 * Holds a list of track items that starts empty. addTrack appends to whichever list is current,
 * including one set through setTracks.
 */
package ad.kgac.audio.music.player.model;

import java.util.ArrayList;
import java.util.List;

public class TrackSet {
    private List<TrackItem> tracks = new ArrayList<>();

    public List<TrackItem> getTracks() {
        return tracks;
    }

    public void setTracks(List<TrackItem> tracks) {
        this.tracks = tracks;
    }

    public void addTrack(TrackItem track) {
        tracks.add(track);
    }
}
