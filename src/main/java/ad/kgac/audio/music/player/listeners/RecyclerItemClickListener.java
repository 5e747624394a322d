package ad.kgac.audio.music.player.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on a RecyclerView's rows into onItemClick and onItemLongClick
 * calls. Subclasses also supply onRequestDisallowInterceptTouchEvent.
 */
public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new RowGestureListener(this));
    }

    public abstract boolean onItemClick(RecyclerView parent, View view, int position, long id);

    public abstract boolean onItemLongClick(RecyclerView parent, View view, int position, long id);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector only watches; the event still goes on to the row and the list.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
}

/**
 * Finds the row under a tap or long press and reports it to the owner. A touch between rows is
 * ignored.
 */
class RowGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener owner;

    RowGestureListener(RecyclerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View child = owner.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            RecyclerView rv = owner.recyclerView;
            owner.onItemClick(rv, child, rv.getChildAdapterPosition(child), rv.getChildItemId(child));
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = owner.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            RecyclerView rv = owner.recyclerView;
            owner.onItemLongClick(rv, child, rv.getChildAdapterPosition(child), rv.getChildItemId(child));
        }
    }
}
