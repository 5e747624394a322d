/*
 * Builds one card per recent track for a home screen RecyclerView. A track is either a local song
 * or a remote track. onBindViewHolder checks isSelected() to choose which object supplies the
 * title and the image key. Local art is keyed by album name, and remote art by the track's artwork
 * URL. Both go through the same ImageLoader.
 */
package ad.kgac.audio.music.player.adapters.home;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.model.TrackItem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One home screen card per recent track, showing its title and artwork.
 */
public class RecentsAdapter extends RecyclerView.Adapter<RecentsAdapter.CardViewHolder> {
    /**
     * Kept by reference; the count and the binding both read this list.
     */
    List<TrackItem> tracks;
    ImageLoader imageLoader;

    public RecentsAdapter(List<TrackItem> tracks, Context context) {
        this.tracks = tracks;
        // Each adapter builds its own loader from the given context.
        imageLoader = new ImageLoader(context);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView art;
        TextView title;

        public CardViewHolder(View v) {
            super(v);
            art = (ImageView) v.findViewById(R.id.home_card_art);
            title = (TextView) v.findViewById(R.id.home_card_title);
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_card, parent, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Position must be below tracks.size(), the count returned by getItemCount.
        TrackItem track = tracks.get(position);
        // A selected track is a local song whose art is looked up by album name; a remote track
        // brings its own artwork URL.
        if (track.isSelected()) {
            // When isSelected() is true, getSong() is dereferenced, so it must not be null for a
            // selected track.
            holder.title.setText(track.getSong().getTitle());
            imageLoader.displayImage(track.getSong().getAlbum(), holder.art);
        } else {
            // When isSelected() is false, getRemoteTrack() is dereferenced, so a non-selected
            // track must carry a remote track.
            holder.title.setText(track.getRemoteTrack().getTitle());
            imageLoader.displayImage(track.getRemoteTrack().getArtworkUrl(), holder.art);
        }
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }
}
