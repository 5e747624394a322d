/*
 * Shows the tracks of HomeActivity.currentPlaylist in a three-column grid under a header with the
 * playlist's name. The header bar and the play-all button take HomeActivity.themeColor. The host
 * must implement PlaylistCallbacks, and the current playlist must be set before the view is
 * created, because onViewCreated reads it. Half a second after each resume, a ScaleInRunnable is
 * posted.
 */
package ad.kgac.audio.music.player.fragments.ViewPlaylistFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.adapters.home.RecentsAdapter;
import ad.kgac.audio.music.player.media.DimenUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The tracks of the opened playlist, HomeActivity.currentPlaylist, with a play-all button.
 */
public class ViewPlaylistFragment extends Fragment {
    PlaylistCallbacks homeCallbacks;
    FloatingActionButton playAllButton;

    /**
     * Implemented by the host activity.
     */
    public interface PlaylistCallbacks {
        /**
         * Plays the queue from queuePosition.
         */
        void startPlayback();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement PlaylistCallbacks.
        homeCallbacks = (PlaylistCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_playlist, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new main-thread Handler is used on every resume, so each resume schedules its own run.
        new Handler().postDelayed(new ScaleInRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.view_playlist_action_container).setBackgroundColor(HomeActivity.themeColor);
        ((TextView) view.findViewById(R.id.view_playlist_title)).setText(HomeActivity.currentPlaylist.getName());
        // Reserves room under the list for the mini player only when it is shown: 65 dp gives 130
        // px at density 2, and 0 is used when the player is hidden.
        view.findViewById(R.id.bottom_margin_layout).getLayoutParams().height =
                HomeActivity.isPlayerHidden ? 0 : DimenUtils.dpToPx(65, getContext());

        playAllButton = (FloatingActionButton) view.findViewById(R.id.view_playlist_play_all_fab);
        playAllButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        playAllButton.setOnClickListener(new PlayAllClickListener(this));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.view_playlist_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter gets the playlist's track list itself, not a copy.
        recyclerView.setAdapter(new RecentsAdapter(HomeActivity.currentPlaylist.getTracks(), getContext()));
    }
}
