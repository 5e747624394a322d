/*
 * Wraps one track for lists. It holds a local Song, a RemoteTrack and a selection flag, all set by
 * the constructor and each replaceable by a setter. It does not override equals, so
 * PlayQueue.removeTrack matches a TrackItem by instance.
 */
package ad.kgac.audio.music.player.model;

public class TrackItem {
    boolean selected;
    Song song;
    RemoteTrack remoteTrack;

    public TrackItem(boolean selected, Song song, RemoteTrack remoteTrack) {
        this.selected = selected;
        this.song = song;
        this.remoteTrack = remoteTrack;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public RemoteTrack getRemoteTrack() {
        return remoteTrack;
    }

    public boolean isSelected() {
        return selected;
    }

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public void setRemoteTrack(RemoteTrack remoteTrack) {
        this.remoteTrack = remoteTrack;
    }
}
