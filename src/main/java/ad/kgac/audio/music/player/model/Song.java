/*
 * Plain record of one audio item: id, title, artist, file path, album and duration. The
 * constructor sets all six at once, and each field has its own setter.
 */
package ad.kgac.audio.music.player.model;

public class Song {
    private long id;
    private String title;
    private String artist;
    private String path;
    private String album;
    private long duration;

    /**
     * Arguments are stored as given with no checks, so any string passed as null comes back as
     * null from its getter.
     */
    public Song(long id, String title, String artist, String path, String album, long duration) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.album = album;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getId() {
        return id;
    }

    public String getAlbum() {
        return album;
    }

    public String getTitle() {
        return title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
