/*
 * Shows HomeActivity.currentAlbumSongs as a vertical song list under a header. The header holds
 * the group's name, its song count and the first song's album art, with back, options and play-all
 * buttons in the theme colour and a banner ad. The host must be a HomeActivity implementing
 * AlbumSongsListener. currentAlbumSongs must be set and hold at least one song before the view is
 * created, because onViewCreated reads it. Row touches go through AlbumItemClickListener, and half
 * a second after each resume a ScaleUpRunnable is posted.
 */
package app.audio.music.player.fragments.ViewAlbumFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.SongAdapter;
import ad.kgac.audio.music.player.media.DimenUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The songs of HomeActivity.currentAlbumSongs, an album or an artist, with a play-all button.
 */
public class ViewAlbumFragment extends Fragment {
    AlbumSongsListener listener;
    HomeActivity homeActivity;
    FloatingActionButton floatingButton;
    RecyclerView recyclerView;
    AdView adView;
    public RelativeLayout adsLayout;

    /**
     * Implemented by the host activity.
     */
    public interface AlbumSongsListener {
        /**
         * A song was placed in the queue at queuePosition and should play.
         */
        void onSongSelected();

        void onOptionsClicked();

        /**
         * The queue was refilled with the album's songs and should play from the first.
         */
        void onPlayAlbum();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        homeActivity = (HomeActivity) context;
        // Both casts use the same context; a host lacking either type throws ClassCastException.
        listener = (AlbumSongsListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_album, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts on a new main-thread Handler on every resume.
        new Handler().postDelayed(new ScaleUpRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AlbumAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        // The header below shows the count through a plurals resource; the count both picks the
        // wording and fills the number, for example one form for 1 song and another for 5.
        view.findViewById(R.id.view_album_action_container).setBackgroundColor(HomeActivity.themeColor);
        ((TextView) view.findViewById(R.id.view_album_title)).setText(HomeActivity.currentAlbumSongs.getName());
        ((TextView) view.findViewById(R.id.view_album_count)).setText(
                getResources().getQuantityString(R.plurals.lists_song_count,
                        HomeActivity.currentAlbumSongs.getSongs().size(), HomeActivity.currentAlbumSongs.getSongs().size()));
        // The header art comes from the first song's album; get(0) throws if the list is empty.
        homeActivity.imageLoader.displayImage(HomeActivity.currentAlbumSongs.getSongs().get(0).getAlbum(),
                (ImageView) view.findViewById(R.id.view_album_art));
        view.findViewById(R.id.view_album_back_btn).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.view_album_options_btn).setOnClickListener(new OptionsClickListener(this));
        // Leaves 65 dp for the mini player, which is 130 px at density 2, or 0 when the player is
        // hidden.
        view.findViewById(R.id.bottom_margin_layout).getLayoutParams().height =
                HomeActivity.isPlayerHidden ? 0 : DimenUtils.dpToPx(65, getContext());

        floatingButton = (FloatingActionButton) view.findViewById(R.id.view_album_play_all_fab);
        floatingButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        floatingButton.setOnClickListener(new PlayAllClickListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.view_album_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the group's song list itself, so it shows that list as it stands.
        recyclerView.setAdapter(new SongAdapter(HomeActivity.currentAlbumSongs.getSongs(), getContext()));
        // Taps and long presses on rows go through AlbumItemClickListener, which receives the
        // row's adapter position.
        recyclerView.addOnItemTouchListener(new AlbumItemClickListener(this, recyclerView));
    }
}
