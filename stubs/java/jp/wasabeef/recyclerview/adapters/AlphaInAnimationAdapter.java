// Plain stand-in for the item-animation adapter library: a small wrapper written for this app.
package jp.wasabeef.recyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fades each bound item view in from fully transparent to opaque.
 */
public class AlphaInAnimationAdapter extends AnimationAdapter {

    public AlphaInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected void animateIn(View itemView, long durationMillis) {
        itemView.setAlpha(0f);
        itemView.animate().alpha(1f).setDuration(durationMillis).start();
    }
}
