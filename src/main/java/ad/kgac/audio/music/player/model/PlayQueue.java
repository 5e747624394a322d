/*
 * Ordered list of track items waiting to play; it starts empty.
 */
package ad.kgac.audio.music.player.model;

import java.util.ArrayList;
import java.util.List;

public class PlayQueue {
    private List<TrackItem> tracks = new ArrayList<>();

    public List<TrackItem> getTracks() {
        return tracks;
    }

    /**
     * Removes only the first entry equal to the given track, then stops. Later duplicates stay,
     * and a track not found leaves the list as it was.
     */
    public void removeTrack(TrackItem track) {
        for(int i=0;i<tracks.size();i++)
            if(track.equals(tracks.get(i))) {
                tracks.remove(i);
                break;
            }
    }
    public void setTracks(List<TrackItem> tracks) {
        this.tracks = tracks;
    }

    public void addTrack(TrackItem track) {
        tracks.add(track);
    }
}
