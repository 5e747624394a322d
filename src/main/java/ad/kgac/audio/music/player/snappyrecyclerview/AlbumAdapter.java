/*
 * Binds a list of TrackItem entries to cover cards for the snapping carousel. Each card is
 * inflated from custom_visualizer_element and holds an image view for art plus a layout showing
 * the default cover. onBindViewHolder reads the selected flag of the item at that position, and
 * only for a selected item pulls the embedded picture from the song file through loadEmbeddedArt.
 * The adapter keeps the list it is given, so later changes to that list appear once
 * notifyDataSetChanged runs, as SnappyRecyclerView calls it when a new position settles.
 */
package ad.kgac.audio.music.player.snappyrecyclerview;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.model.TrackItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * A selected item shows its embedded art, or the default cover when it has none; an unselected
 * item shows the default cover.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>
{

    SnappyRecyclerView recycler;
    Context context;
   List<TrackItem> items;
   ImageLoader artworkCache;


    public AlbumAdapter(Context context, SnappyRecyclerView recycler, List<TrackItem> items )
    {
        this.context = context;
        this.recycler = recycler;
        this.items = items;

        artworkCache = new ImageLoader(context);
    }


    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position)
    {

        TrackItem item = items.get(position);

        // Every branch sets the visibility of both views, because a recycled holder keeps whatever
        // its previous item left; a reused card could otherwise show a stale cover.
        if(item.isSelected())
        {

            // The song's file path is handed to loadEmbeddedArt, so each bind of the selected card
            // reads and decodes the picture from the file again.
            String albumArt = item.getSong().getPath();
            Bitmap artwork = loadEmbeddedArt(albumArt);


            if(artwork != null)
            {
                holder.defaultLayout.setVisibility(View.GONE);

                holder.albumArt.setVisibility(View.VISIBLE);
                // FIT_XY stretches the art to the view bounds without keeping its aspect ratio.
                holder.albumArt.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.albumArt.setImageBitmap(artwork);
            }
            else
            {
                holder.defaultLayout.setVisibility(View.VISIBLE);

                holder.albumArt.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.defaultLayout.setVisibility(View.VISIBLE);
            holder.albumArt.setVisibility(View.GONE);
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // The parent is passed so that layout params from the XML apply; attachToRoot is false
        // because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_visualizer_element, parent, false);

        AlbumViewHolder albumItemViewHolder = new AlbumViewHolder(view);

        return albumItemViewHolder;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView albumArt;
        RelativeLayout defaultLayout;


        public AlbumViewHolder(View itemView)
        {
            super(itemView);

            // These IDs must exist in custom_visualizer_element, or the fields stay null and
            // onBindViewHolder throws on them.
            albumArt = (ImageView) itemView.findViewById(R.id.album_art_container_v);


            defaultLayout = (RelativeLayout)itemView.findViewById(R.id.layout_defaultmusic_player);
        }


    }

    /**
     * Returns null when the file has no embedded picture, the bytes do not decode, or any
     * Throwable is raised; the Throwable is only printed. The retriever is released either way.
     */
    public Bitmap loadEmbeddedArt(String path)
    {

        try
        {

            MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
            byte[] artBytes;
            try
            {
                // setDataSource throws for a missing or unreadable path; the outer catch turns
                // that into a null result.
                mediaMetadata.setDataSource(path);

                artBytes = mediaMetadata.getEmbeddedPicture();
            }
            finally
            {
                // Releasing in finally frees the retriever even when setDataSource or
                // getEmbeddedPicture throws, before the exception reaches the outer catch.
                mediaMetadata.release();
            }

            if (artBytes != null)
            {
                // decodeByteArray itself returns null when the bytes are not a decodable image.
                return BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length);
            }
            return null;
        }
        catch (Throwable t)
        {

            t.printStackTrace();
        }
        return null;
    }

}
