/*
 * Binds the recently played TrackItem list to list rows and applies drag and swipe edits to it. A
 * row shows either a local Song (isSelected true) with art from ImageLoader, or a remote track
 * with artwork loaded by Picasso. A dismiss or a move edits the list in place, notifies
 * RecyclerView and starts HomeActivity.PlaybackStatsTask. Dismissing one of the first ten rows
 * also rebuilds HomeActivity.recentsPreview and refreshes the activity's recentsAdapter. The
 * owning fragment serves as both the drag-start listener and the items-changed listener.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.helpers.ItemTouchAdapter;
import ad.kgac.audio.music.player.helpers.ItemTouchViewHolder;
import ad.kgac.audio.music.player.model.RemoteTrack;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.model.TrackItem;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RecentsAdapter extends RecyclerView.Adapter<RecentsAdapter.RecentsViewHolder> implements ItemTouchAdapter {

    private final DragStartListener dragStartListener;
    /**
     * The fragment passes HomeActivity.recentlyPlayed's own track list, so edits here change that
     * shared list directly.
     */
    private List<TrackItem> items;
    private Context context;
    ItemsChangedListener itemsChangedListener;
    HomeActivity activity;
    ImageLoader dataHelper;

    public RecentsAdapter(List<TrackItem> tracks, RecentsFragment fragment, Context context) {
        items = tracks;
        dragStartListener = fragment;
        itemsChangedListener = fragment;
        this.context = context;
        // context must be a HomeActivity or the cast throws. onItemDismiss uses its
        // recentsAdapter.
        this.activity = (HomeActivity) context;
        dataHelper = new ImageLoader(context);
    }

    @Override
    public void onBindViewHolder(final RecentsViewHolder holder, int position) {
        final TrackItem currentItem = items.get(position);
        // isSelected marks a local Song; otherwise the item carries a RemoteTrack.
        if (currentItem.isSelected()) {
            final Song currentSelectedItem = currentItem.getSong();
            dataHelper.displayImage(currentSelectedItem.getAlbum(), holder.thumbnail);
            holder.titleView.setText(currentSelectedItem.getTitle());
            holder.subtitleView.setText(currentSelectedItem.getArtist());
        } else {
            final RemoteTrack currentRemoteItem = currentItem.getRemoteTrack();
            // The default drawable shows both while the image loads and when the URL fails; the
            // image is scaled to 100 by 100 px.
            Picasso.with(context)
                    .load(currentRemoteItem.getArtworkUrl())
                    .resize(100, 100)
                    .placeholder(R.drawable.ic_defaultmusic)
                    .error(R.drawable.ic_defaultmusic)
                    .into(holder.thumbnail);
            holder.titleView.setText(currentRemoteItem.getTitle());
            // Cleared because a recycled holder would otherwise keep the artist line from a local
            // row.
            holder.subtitleView.setText("");
        }
    }

    @Override
    public RecentsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent to get layout params but not attached, because RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_item_2, viewGroup, false);
        return new RecentsViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemDismiss(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // The preview holds only the first ten entries, so removing index 10 or later leaves it
        // unchanged. Example: with 12 tracks, dismissing index 3 rebuilds the preview from the new
        // first ten, while dismissing index 11 skips this step.
        if (position < 10) {
            HomeActivity.recentsPreview.clear();
            for (int q = 0; q < Math.min(10, HomeActivity.recentlyPlayed.getTracks().size()); q++) {
                HomeActivity.recentsPreview.add(HomeActivity.recentlyPlayed.getTracks().get(q));
            }
            activity.recentsAdapter.notifyDataSetChanged();
        }
        itemsChangedListener.onItemsChanged();
        // Runs on the thread pool executor so it does not wait behind other AsyncTasks on the
        // serial executor.
        new HomeActivity.PlaybackStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the rows in between. Example: [A, B, C] moved from 0
        // to 2 becomes [B, C] and then [B, C, A].
        TrackItem prev = items.remove(fromPosition);
        items.add(toPosition, prev);
        notifyItemMoved(fromPosition, toPosition);
        new HomeActivity.PlaybackStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface DragStartListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public interface ItemsChangedListener {
        public void onItemsChanged();
    }

    public class RecentsViewHolder extends RecyclerView.ViewHolder implements
            ItemTouchViewHolder {
        public ImageView thumbnail;
        public TextView titleView;
        public TextView subtitleView;

        public RecentsViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.img_2);
            titleView = (TextView) itemView.findViewById(R.id.title_2);
            subtitleView = (TextView) itemView.findViewById(R.id.url_2);
        }

        @Override
        public void onItemSelected() {
            // Highlights the held row with a fixed color and lifts it 12 px on Lollipop and later,
            // the versions where translationZ exists.
            itemView.setBackgroundColor(Color.parseColor("#ececec"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(12.0f);
            }
        }

        @Override
        public void onItemClear() {
            // The row goes back to the layout's plain background.
            itemView.setBackground(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(0.0f);
            }
        }
    }
}
