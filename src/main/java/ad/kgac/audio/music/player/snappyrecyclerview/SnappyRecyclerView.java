/*
 * Adds snapping to a horizontally scrolling RecyclerView whose layout manager must be a
 * LinearLayoutManager, because every method casts to it. fling measures how far the first and last
 * visible items sit from the spots that would centre them on screen, then smooth-scrolls by one of
 * those distances. When scrolling goes idle, onScrollStateChanged corrects an item stranded past
 * mid-screen and calls snapToNearest, which records the settled position. currentPosition, set
 * there or by setCurrentPosition, also picks the card that setTransparency fades.
 */
package ad.kgac.audio.music.player.snappyrecyclerview;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal list that centres an item after a fling or scroll and switches song when the settled
 * position differs from HomeActivity.queuePosition. setActivity must be called before a
 * different position settles.
 */
public class SnappyRecyclerView extends RecyclerView
{

    HomeActivity activity;

    Context context;
    /**
     * Adapter position last recorded by snapToNearest or setCurrentPosition; setTransparency looks
     * the card up by this position.
     */
    private int currentPosition;

    public SnappyRecyclerView(Context context)
    {
        super(context);

        this.context = context;


    }


    public void snapToNearest()
    {

        // The last visible item counts as the settled one, so when two cards are partly visible
        // the one further right is chosen.
        currentPosition = ((LinearLayoutManager) this.getLayoutManager()).findLastVisibleItemPosition();

        // Equal positions mean the carousel came to rest on the song already queued, so nothing is
        // rebound and changeSong is not called. In both other branches notifyDataSetChanged
        // rebinds every card.
        if (currentPosition > HomeActivity.queuePosition)
        {
            // you scrolled to next
            this.getAdapter().notifyDataSetChanged();
            activity.changeSong(currentPosition);
        }
        else if (currentPosition < HomeActivity.queuePosition)
        {
            // you scrolled back
            this.getAdapter().notifyDataSetChanged();
            activity.changeSong(currentPosition);
        }
    }

    public SnappyRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
    }


    public SnappyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    // slow flings snap by item position, fast flings snap in the fling direction
    @Override
    public boolean fling( int dx, int dy )
    {

        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();

        // This uses the screen width from the system display metrics, not the view's own width, so
        // the centring arithmetic assumes the carousel spans the full screen.
        final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        final View firstItem = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        final View lastItem = lm.findViewByPosition(lm.findLastVisibleItemPosition());

        // The target left edge for a centred first item. For example, a 1080 px screen and an 800
        // px item give (1080 - 800) / 2 = 140, and the matching right edge for the last item is
        // 140 + 800 = 940.
        final int firstItemLeft = (width - firstItem.getWidth()) / 2;
        final int lastItemRight =
                (width - lastItem.getWidth()) / 2 + lastItem.getWidth();

        // firstItemDiff is how far the first item lies right of its centred spot, so scrolling by
        // it centres that item. lastItemDiff is how far the last item's right edge falls short of
        // 940 in the example above. A last item starting at 900 ends at 1700, giving -760, and
        // scrolling by +760 moves its left edge to 140.
        final int firstItemDiff = firstItem.getLeft() - firstItemLeft;
        final int lastItemDiff = lastItemRight - lastItem.getRight();

        // dx is the horizontal fling velocity in pixels per second. Returning true without calling
        // super consumes the fling, so the default momentum scroll never starts and only the snap
        // scroll runs.
        if (Math.abs(dx) < 1000)
        {

            // With a 1080 px screen, a first item starting beyond 540 px centres the last item,
            // and a last item ending before 540 px centres the first. Between those cases,
            // positive velocity centres the last item.
            if (firstItem.getLeft() > width / 2)
                smoothScrollBy(-lastItemDiff, 0);
            else if (lastItem.getRight() < width / 2)
                smoothScrollBy(firstItemDiff, 0);
            else if (dx > 0)
                smoothScrollBy(-lastItemDiff, 0);
            else
                smoothScrollBy(firstItemDiff, 0);

            return true;


        }
        else
        {

            // Fast flings pick by direction only; as in the slow branch, positive dx takes the
            // last item.
            if (dx > 0)
                smoothScrollBy(-lastItemDiff, 0);
            else
                smoothScrollBy(firstItemDiff, 0);

            return true;
        }
    }

    public int getCurrentPosition()
    {
        return currentPosition;
    }

    @Override
    public void onScrollStateChanged( int state )
    {
        super.onScrollStateChanged(state);

        if (state == RecyclerView.SCROLL_STATE_IDLE)
        {

            // Each smoothScrollBy started here ends in another idle state, so this handler runs
            // again on the result. snapToNearest below runs immediately and reads the visible
            // positions before that correction scroll moves anything.
            final int width = Resources.getSystem().getDisplayMetrics().widthPixels;

            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            final View firstItem = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
            final View lastItem = lm.findViewByPosition(lm.findLastVisibleItemPosition());
            final int firstItemLeft = (width - firstItem.getWidth()) / 2;
            final int lastItemRight =
                    (width - lastItem.getWidth()) / 2 + lastItem.getWidth();
            final int firstItemDiff = firstItem.getLeft() - firstItemLeft;
            final int lastItemDiff = lastItemRight - lastItem.getRight();

            if (firstItem.getLeft() > width / 2)
                smoothScrollBy(-lastItemDiff, 0);
            else if (lastItem.getRight() < width / 2)
                smoothScrollBy(firstItemDiff, 0);

            snapToNearest();
        }
    }


    public void setActivity( HomeActivity activity )
    {
        this.activity = activity;
    }

    public void setTransparency()
    {

        // This is null when no laid-out card exists at currentPosition; the checks below then skip
        // the fade.
        AlbumAdapter.AlbumViewHolder viewHolder = (AlbumAdapter.AlbumViewHolder) findViewHolderForAdapterPosition(currentPosition);

        // Either result of isVisible fades the art to 0.9 alpha. Only a null themeSettings or a
        // missing holder or image view skips the animation.
        if (HomeActivity.themeSettings != null)
        {
            if (HomeActivity.themeSettings.isVisible())
            {
                if (viewHolder != null && viewHolder.albumArt != null)
                    viewHolder.albumArt.animate().alpha(0.9f);
            }
            else
            {
                if (viewHolder != null && viewHolder.albumArt != null)
                    viewHolder.albumArt.animate().alpha(0.9f);
            }
        }
    }


    public void setCurrentPosition( int currentPosition )
    {
        this.currentPosition = currentPosition;
    }

}
