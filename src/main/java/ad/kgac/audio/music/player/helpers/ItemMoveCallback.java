/*
 * Drives drag-to-reorder and swipe-to-dismiss for a RecyclerView through ItemTouchHelper. Moves
 * and swipes are passed to an ItemTouchAdapter as adapter positions, and the row's
 * ItemTouchViewHolder is told when a gesture starts and ends. Every holder it sees must implement
 * ItemTouchViewHolder, or the casts throw ClassCastException. What each row may do depends on
 * static HomeActivity state.
 */
package ad.kgac.audio.music.player.helpers;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter listener;

    //Constructor
    public ItemMoveCallback(ItemTouchAdapter listener)
    {
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
    {
        // When a gesture ends the state is idle and ItemTouchHelper passes a null holder, so only
        // starts are forwarded here; clearView reports the end.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
        {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        // Returning true tells ItemTouchHelper the move was applied, so the listener must already
        // have moved the item and notified the adapter.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        int dragFlags=0;
        // There are three cases. The playing row (its layout position equals queuePosition while
        // playing) may be dragged but never swiped. With dragLocked, rows may only be swiped.
        // Otherwise rows can be both dragged and swiped.
        if(viewHolder.getLayoutPosition() == HomeActivity.queuePosition && HomeActivity.isPlaying) // this item can be dragged but not swiped
        {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
        }
        else if(HomeActivity.dragLocked)
        {
            dragFlags = 0;
        }
        else // enable dragging
        {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        listener.onItemDismiss(viewHolder.getAdapterPosition());

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        super.clearView(recyclerView, viewHolder);
        ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
        itemViewHolder.onItemClear();

    }
}
