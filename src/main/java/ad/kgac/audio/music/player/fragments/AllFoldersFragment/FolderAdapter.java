/*
 * Binds each folder, held as a Playlist, to one playlist_custom_row row showing its name, up to
 * three song titles, a "more" marker and a thumbnail loaded through ImageLoader from the songs'
 * album values. onCreateViewHolder inflates the row, and FolderViewHolder looks up its views once
 * and tints the icon with HomeActivity.themeColor. onBindViewHolder then fills those views for a
 * position. The list is kept by reference, so a caller that changes it must notify the adapter.
 */
package ad.kgac.audio.music.player.fragments.AllFoldersFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;

import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.model.Playlist;
import ad.kgac.audio.music.player.model.Song;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder>
{
    List<Playlist> folders;
    Context context;

    ImageLoader imageLoader;

    //Constructor
    public FolderAdapter(List<Playlist> folders, Context context)
    {
        this.folders = folders;
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position)
    {
        // position indexes folders directly, so it must be below getItemCount().
        Playlist playlist = folders.get(position);
        List<Song> mTracks = playlist.getSongs();

        String[] names = new String[3];
        holder.playlistName.setText(playlist.getName());

        // Example: a folder of five songs shows the first three titles and the more marker, and
        // the fourth and fifth are not listed. Each shown song requests its album image into the
        // same thumbnail view.
        if(mTracks.size() >= 3)
        {
            for(int i=0 ; i<3 ; i++)
            {
                names[i] = mTracks.get(i).getTitle();
                imageLoader.displayImage(mTracks.get(i).getAlbum(),holder.thumbnail);
                holder.nameViews[i].setText(names[i]);
            }
            holder.moreView.setVisibility(View.VISIBLE);
        }
        else
        {
            // With fewer than three songs, only that many names are shown. The other name views are
            // cleared and moreView hidden so a recycled row keeps nothing of an earlier folder; an
            // empty folder shows the default thumbnail.
            for(int i=0 ; i<mTracks.size() ; i++)
            {
                names[i] = mTracks.get(i).getTitle();
                imageLoader.displayImage(mTracks.get(i).getAlbum(),holder.thumbnail);
                holder.nameViews[i].setText(names[i]);
            }
            for(int i=mTracks.size() ; i<3 ; i++)
                holder.nameViews[i].setText("");
            holder.moreView.setVisibility(View.GONE);
            if(mTracks.isEmpty())
                holder.thumbnail.setImageResource(R.drawable.ic_defaultmusic);
        }
    }
    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_custom_row,parent,false);
        return new FolderViewHolder(v);
    }
    @Override
    public int getItemCount()
    {
        return folders.size();
    }

        public class FolderViewHolder extends RecyclerView.ViewHolder

        {

            TextView playlistName;
            /**
             * Holds one view per listed song title, which onBindViewHolder fills by index.
             */
            TextView[] nameViews = new TextView[3];
            TextView moreView;
            ImageView thumbnail;

            public FolderViewHolder(View itemView) {
                super(itemView);

                ImageView iconView = (ImageView) itemView.findViewById(R.id.image1);
                // The theme color is read when the holder is created, so holders already made keep
                // the old tint if HomeActivity.themeColor later changes.
                iconView.getDrawable().setColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_ATOP);
                thumbnail = (ImageView) itemView.findViewById(R.id.image3);
                playlistName = (TextView) itemView.findViewById(R.id.playlist_name);
                nameViews[0] = (TextView) itemView.findViewById(R.id.name1);
                nameViews[1] = (TextView) itemView.findViewById(R.id.name2);
                nameViews[2] = (TextView) itemView.findViewById(R.id.name3);
                moreView = (TextView) itemView.findViewById(R.id.name5);

            }
        }

    }
