/*
 * Builds one card per local song for a home screen RecyclerView. Titles are set directly from each
 * song. Art goes through an ImageLoader keyed by the song's album name. The item count and each
 * bound card come straight from the list passed to the constructor.
 */
package ad.kgac.audio.music.player.adapters.home;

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
 * One home screen card per local song, showing its title and album art.
 */
public class LocalMusicAdapter extends RecyclerView.Adapter<LocalMusicAdapter.CardViewHolder> {
    /**
     * Kept by reference rather than copied, so changes made to the caller's list show up in
     * getItemCount and binding once the adapter is notified.
     */
    List<Song> songs;
    ImageLoader imageLoader;

    public LocalMusicAdapter(List<Song> songs, Context context) {
        this.songs = songs;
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
        // Position indexes songs directly and must be below songs.size(), which getItemCount
        // reports.
        Song song = songs.get(position);
        holder.title.setText(song.getTitle());
        // The album name, not a URL, is the key the loader resolves art from.
        imageLoader.displayImage(song.getAlbum(), holder.art);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
