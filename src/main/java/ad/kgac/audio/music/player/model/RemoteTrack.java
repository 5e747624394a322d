/*
 * Track record filled by Gson from JSON. Each field takes the key named in its SerializedName
 * annotation, so stream_url and artwork_url fill the camelCase fields. A key that is absent leaves
 * 0 or null. It has getters only.
 */
package ad.kgac.audio.music.player.model;

import com.google.gson.annotations.SerializedName;

public class RemoteTrack {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("duration")
    private int duration;

    @SerializedName("stream_url")
    private String streamUrl;

    @SerializedName("artwork_url")
    private String artworkUrl;

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getTitle() {
        return title;
    }
}
