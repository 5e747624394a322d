/*
 * Holds a list of track items that starts empty and can be replaced whole. It has no add helper,
 * so items are added through getTracks.
 */
package ad.kgac.audio.music.player.model;

import java.util.ArrayList;
import java.util.List;

public class TrackGroup {
    private List<TrackItem> tracks = new ArrayList<>();

    public List<TrackItem> getTracks() {
        return tracks;
    }

    public void setTracks(List<TrackItem> tracks) {
        this.tracks = tracks;
    }
}
