/*
 * Fills RecyclerView rows from a list of Folder playlists, each row showing the playlist name, up
 * to three track titles and a thumbnail. onCreateViewHolder inflates the row layout and the holder
 * looks up its views once, so onBindViewHolder only writes data into them for the Folder at each
 * position. The list, context and one ImageLoader are shared by all rows, and the list is kept by
 * reference, so each bind and count reads its current contents.
 */
package app.audio.music.player.fragments.AllPlaylistsFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.model.Folder;
import ad.kgac.audio.music.player.model.TrackItem;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    /**
     * Builds one ImageLoader from the given context and reuses it for every row's thumbnail.
     */
    public PlaylistAdapter(List<Folder> ls, Context c) {
        playlists = ls;
        context = c;
        imageLoader = new ImageLoader(context);
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        ImageView artwork;
        TextView playlistName;
        /**
         * Track-title slots in display order, so binding can index them by track position 0 to 2.
         */
        TextView nameLabels[] = new TextView[3];
        /**
         * Made visible for playlists with three or more tracks and hidden for shorter ones.
         */
        TextView extraCountLabel;
        ImageView thumbnail;

        public PlaylistViewHolder(View v) {
            super(v);
            artwork = (ImageView) v.findViewById(R.id.image1);
            thumbnail = (ImageView) v.findViewById(R.id.image3);
            playlistName = (TextView) v.findViewById(R.id.playlist_name);
            nameLabels[0] = (TextView) v.findViewById(R.id.name1);
            nameLabels[1] = (TextView) v.findViewById(R.id.name2);
            nameLabels[2] = (TextView) v.findViewById(R.id.name3);
            extraCountLabel = (TextView) v.findViewById(R.id.name5);
        }
    }

    List<Folder> playlists;
    Context context;
    ImageLoader imageLoader;


    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_custom_row, parent, false);
        return new PlaylistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        // Tints the artwork's current drawable with the theme colour on every bind; SRC_ATOP keeps
        // the drawable's shape and replaces its colour.
        holder.artwork.getDrawable().setColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_ATOP);
        Folder folder = playlists.get(position);
        List<TrackItem> tracks = folder.getTracks();
        holder.playlistName.setText(folder.getName());

        // Shows at most the first three track names; the thumbnail ends up with the last loaded artwork
       if (tracks.size() >= 3) {
            String s[] = new String[3];
            for(int i = 0; i < 3; i++) {
                // A selected track is read as a local song (its title and album), any other as a
                // remote track (its title and artwork URL); the same test picks the thumbnail
                // source.
                if(tracks.get(i).isSelected()){
                    s[i] = tracks.get(i).getSong().getTitle();
                    imageLoader.displayImage(tracks.get(i).getSong().getAlbum(), holder.thumbnail);
                }
                else{
                    s[i] = tracks.get(i).getRemoteTrack().getTitle();
                    imageLoader.displayImage(tracks.get(i).getRemoteTrack().getArtworkUrl(), holder.thumbnail);
                }

                // Each label is set from the matching track index, so tracks beyond the third are
                // never read.
                holder.nameLabels[i].setText(s[i]);
            }
            holder.extraCountLabel.setVisibility(View.VISIBLE);
        } else {
            // With fewer than three tracks only that many labels are set. The other labels are
            // cleared and the extra-count label hidden so a recycled row keeps nothing of an
            // earlier playlist; an empty playlist shows the default thumbnail.
            int len = tracks.size();
            String s[] = new String[3];
            for(int i = 0; i < len; i++) {
                if(tracks.get(i).isSelected()) {
                    s[i] = tracks.get(i).getSong().getTitle();
                    imageLoader.displayImage(tracks.get(i).getSong().getAlbum(), holder.thumbnail);
                }
                else{
                    s[i] = tracks.get(i).getRemoteTrack().getTitle();
                    imageLoader.displayImage(tracks.get(i).getRemoteTrack().getArtworkUrl(), holder.thumbnail);
                }
                holder.nameLabels[i].setText(s[i]);
            }
            // Clears the slots with no track; for example, with one track, labels 1 and 2 become
            // empty.
            for(int i = len; i < 3; i++) {
                holder.nameLabels[i].setText("");
            }
            holder.extraCountLabel.setVisibility(View.GONE);
            // Only an empty playlist gets this fallback, because no displayImage call ran for it.
            if(len == 0) {
                holder.thumbnail.setImageResource(R.drawable.ic_defaultmusic);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts every folder in the list, so one row is bound per playlist.
        return playlists.size();
    }

}
