// Plain stand-in for the item-animation adapter library: a small wrapper written for this app.
package jp.wasabeef.recyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

/**
 * Wraps another adapter, passes every call through to it, and animates each item view as it is
 * bound. Subclasses say what the animation is.
 */
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final long DURATION_MILLIS = 300;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /** Positions already animated, used while firstOnly is set. */
    private final BitSet animatedPositions = new BitSet();
    private boolean firstOnly = true;

    @SuppressWarnings("unchecked")
    public AnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    /** True: animate each position only the first time it is bound; false: on every bind. */
    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    /** Starts the entrance animation of a freshly bound item view. */
    protected abstract void animateIn(View itemView, long durationMillis);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View itemView = holder.itemView;
        // A recycled view may still be mid-animation from its previous item.
        itemView.animate().cancel();
        if (!firstOnly || !animatedPositions.get(position)) {
            animatedPositions.set(position);
            animateIn(itemView, DURATION_MILLIS);
        } else {
            itemView.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    /** Also listens on the wrapped adapter, so its notifyXxx() calls reach the RecyclerView. */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
