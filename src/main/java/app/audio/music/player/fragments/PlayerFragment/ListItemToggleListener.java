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
    public boolean onItemClick(RecyclerView recyclerView, View view, int i, long j) {
        HomeActivity homeActivity = this.fragment.homeActivity;
        if (HomeActivity.isFullScreen) {
            HomeActivity.isFullScreen = false;
            this.fragment.topBar.setVisibility(0);
            this.fragment.titleLayout.setVisibility(0);
            this.fragment.controlsLayout.setVisibility(0);
            this.fragment.seekLayout.setVisibility(0);
            // The listener is notified in both branches, after the flag and views have changed.
            this.fragment.playerListener.onFullScreenToggled();
        } else {
            HomeActivity.isFullScreen = true;
            this.fragment.topBar.setVisibility(8);
            this.fragment.titleLayout.setVisibility(8);
            this.fragment.controlsLayout.setVisibility(8);
            this.fragment.seekLayout.setVisibility(4);
            this.fragment.playerListener.onFullScreenToggled();
        }
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int i, long j) {
        // Long presses are never intercepted.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
