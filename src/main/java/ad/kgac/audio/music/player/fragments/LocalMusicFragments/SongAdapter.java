/*
 * Binds a list of songs to rows inflated from list_item_2. Each view holder looks up its three
 * views once, so rebinding a recycled row only sets text and art. Binding writes the title and
 * artist and asks an ImageLoader to show the album's art.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.model.Song;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row per song with its album art, title and artist.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show up once the adapter is
     * notified; getItemCount reads its size.
     */
    List<Song> songs;
    ImageLoader imageLoader;

    public SongAdapter(List<Song> songs, Context context) {
        this.songs = songs;
        // One loader per adapter, built from the context passed to the constructor.
        imageLoader = new ImageLoader(context);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView artist;

        public SongViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.img_2);
            title = (TextView) v.findViewById(R.id.title_2);
            artist = (TextView) v.findViewById(R.id.url_2);
        }
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);
        return new SongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.title.setText(song.getTitle());
        holder.artist.setText(song.getArtist());
        imageLoader.displayImage(song.getAlbum(), holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
