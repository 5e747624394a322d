/*
 * Toggles full-screen mode whenever any item in the given RecyclerView is tapped, whatever its
 * position, by showing or hiding the fragment's top bar, title, controls and seek layouts and
 * flipping the static HomeActivity.isFullScreen flag.
 */
package app.audio.music.player.fragments.PlayerFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ListItemToggleListener extends RecyclerItemClickListener {
    final PlayerFragment fragment;

    ListItemToggleListener(PlayerFragment playerFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = playerFragment;
    }

    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // Uses the same show/hide steps as the overflow menu's Full Screen item, so keep the two
        // in step when changing which views are hidden.
        if (HomeActivity.isFullScreen) {
            HomeActivity.isFullScreen = false;
            this.fragment.topBar.setVisibility(View.VISIBLE);
            this.fragment.titleLayout.setVisibility(View.VISIBLE);
            this.fragment.controlsLayout.setVisibility(View.VISIBLE);
            this.fragment.seekLayout.setVisibility(View.VISIBLE);
            this.fragment.playerListener.onFullScreenToggled();
        } else {
            HomeActivity.isFullScreen = true;
            this.fragment.topBar.setVisibility(View.GONE);
            this.fragment.titleLayout.setVisibility(View.GONE);
            this.fragment.controlsLayout.setVisibility(View.GONE);
            // The seek layout becomes INVISIBLE rather than GONE, so it keeps its space in the
            // layout while the other three collapse.
            this.fragment.seekLayout.setVisibility(View.INVISIBLE);
            this.fragment.playerListener.onFullScreenToggled();
        }
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
