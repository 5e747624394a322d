/*
 * RecyclerView adapter for the song picker. It displays the list it was built with, which is the
 * fragment's songs list shared by reference, so the fragment's in-place edits followed by notify
 * calls change what appears. Each row shows the title, the artist, a thumbnail loaded through
 * ImageLoader and a checkbox.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.model.Song;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SongSelectionAdapter extends RecyclerView.Adapter<SongSelectionAdapter.SongViewHolder> {

    /**
     * Same object as NewPlaylistFragment.songs; never copied or replaced here.
     */
    private List<Song> songs;
    private Context context;

    ImageLoader imageLoader;

    public SongSelectionAdapter(List<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView titleText;
        TextView subtitleText;
        CheckBox checkBox;

        public SongViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.img_2);
            titleText = (TextView) itemView.findViewById(R.id.title_2);
            subtitleText = (TextView) itemView.findViewById(R.id.url_2);
            checkBox = (CheckBox) itemView.findViewById(R.id.is_selected_checkbox);
        }
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_5, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.titleText.setText(song.getTitle());
        holder.subtitleText.setText(song.getArtist());
        // Tick state is recomputed from HomeActivity.selectedSongs on every bind, because recycled
        // holders still carry the previous row's checkbox state.
        if (HomeActivity.selectedSongs.contains(song)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The thumbnail comes from ImageLoader, which is given the song's album value as its
        // source.
        imageLoader.displayImage(song.getAlbum(), holder.thumbnail);
    }

}
