/*
 * Builds one row per artist in a RecyclerView. Each artist is modelled as an Album whose name is
 * the artist and whose songs are that artist's songs. Each row shows the name and a localized song
 * count.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.model.Album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One row per artist with its name and number of songs. Each artist is an Album named after it.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder> {
    /**
     * Held by reference; the row count and the binding both read this list.
     */
    List<Album> artists;

    public ArtistAdapter(List<Album> artists) {
        this.artists = artists;
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        public ArtistViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.artist_item_name);
            count = (TextView) v.findViewById(R.id.artist_item_count);
        }
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist, parent, false);
        return new ArtistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        Album artist = artists.get(position);
        // Size is both the plural selector and the inserted number. An artist with 1 song gets the
        // singular form, and one with 5 songs gets the plural form showing 5.
        int size = artist.getSongs().size();
        holder.name.setText(artist.getName());
        // No context is stored, so resources come from the row's own view.
        holder.count.setText(holder.itemView.getResources().getQuantityString(R.plurals.lists_song_count, size, size));
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }
}
