/*
 * Builds one grid cell per album. Each cell shows the album name, a localized song count and art
 * loaded by album name. The count is the size of the album's song list, formatted through a
 * plurals resource using the stored context.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.model.Album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One grid cell per album with its art, name and number of songs.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    List<Album> albums;
    /**
     * Kept so that onBindViewHolder can reach resources for the plural song count.
     */
    Context context;
    ImageLoader imageLoader;

    public AlbumAdapter(List<Album> albums, Context context) {
        this.albums = albums;
        this.context = context;
        // Each adapter builds its own loader from the given context.
        imageLoader = new ImageLoader(context);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView art;
        TextView name;
        TextView count;

        public AlbumViewHolder(View v) {
            super(v);
            art = (ImageView) v.findViewById(R.id.album_item_art);
            name = (TextView) v.findViewById(R.id.album_item_name);
            count = (TextView) v.findViewById(R.id.album_item_count);
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        // Size acts both as the plural selector and as the format argument. An album of 1 song
        // takes the singular form, while 3 songs takes the plural form with 3 inserted.
        int size = album.getSongs().size();
        holder.name.setText(album.getName());
        holder.count.setText(context.getResources().getQuantityString(R.plurals.lists_song_count, size, size));
        // Album art is looked up by the album name, the same key songs pass through getAlbum().
        imageLoader.displayImage(album.getName(), holder.art);
    }

    @Override
    public int getItemCount() {
        // The count comes from the albums list, so every position passed to binding indexes it
        // directly.
        return albums.size();
    }
}
