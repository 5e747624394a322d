/*
 * Shows the songs of the folder picked elsewhere, taken from static state on HomeActivity, with a
 * backdrop image, title, track count, a play-all button and a banner ad. The hosting activity is
 * expected to implement FolderCallbacks, and the small listener classes in this package reach back
 * into this fragment's fields to forward back, add-to-queue, play-all and row clicks. onAttach
 * prepares the image loader and callbacks, and onViewCreated binds views and builds the list.
 * onResume relies on the layout manager made in onViewCreated; it scrolls to the top and schedules
 * the button's pop-in animation.
 */
package ad.kgac.audio.music.player.fragments.FolderContentFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.ActivityHelper;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.SongAdapter;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.media.DimenUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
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

public class FolderContentFragment extends Fragment {

    RecyclerView recyclerView;
    SongAdapter adapter;
    LinearLayoutManager layoutManager;
    FloatingActionButton playAllFab;
    TextView titleText, tracksText;
    View bottomMarginLayout;
    ImageLoader imageLoader;
    ImageView backdropView, backButton, addToQueueIcon;
    /**
     * Read by the click listeners in this package to reach the hosting activity.
     */
    FolderCallbacks callbacks;
    ActivityHelper activityHelper;
    AdView adView;
    public RelativeLayout adsLayout;
    /**
     * Implemented by the host: a row tapped at a list position, the play-all button, and the
     * add-to-queue icon.
     */
    public interface FolderCallbacks {
        void onTrackSelected(int position);

        void onPlayAll();
        void onAddFolderToQueue();
    }

    /**
     * True only when an active network exists and is connected or connecting. It calls
     * getActivity, so the fragment must be attached.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        imageLoader = new ImageLoader(context);
        try {
            // If the host does not implement FolderCallbacks, only the stack trace is printed and
            // callbacks stays null.
            callbacks = (FolderCallbacks) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the front starts the list again at its first row.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // Created on the main thread, this Handler runs the animation there 500 ms later.
        new Handler().postDelayed(
                new FabAnimationTask(this), 500
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        // The banner request is made only when online; the listener below is attached either way.
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new FolderAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        activityHelper = new ActivityHelper(getActivity());
        bottomMarginLayout = view.findViewById(R.id.bottom_margin_layout);
        playAllFab = (FloatingActionButton) view.findViewById(R.id.folder_play_all_fab);
        titleText = (TextView) view.findViewById(R.id.folder_title);
        backButton = (ImageView) view.findViewById(R.id.folder_content_back_btn);
        addToQueueIcon = (ImageView) view.findViewById(R.id.add_folder_to_queue_icon);

        backdropView = (ImageView) view.findViewById(R.id.folder_backdrop);
        recyclerView = (RecyclerView) view.findViewById(R.id.folder_content_recycler);
        tracksText = (TextView) view.findViewById(R.id.folder_tracks_text);
        titleText.setText(HomeActivity.selectedFolder.getName());

        // The bottom spacer is 65 dp when the player bar shows and 0 when it is hidden.
        if (HomeActivity.isPlayerHidden) {
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            bottomMarginLayout.getLayoutParams().height = DimenUtils
                    .dpToPx(65, getContext());
        }
        // The suffix is added only for more than one song: 12 gives "12 Songs", 1 gives "1 Song"
        // and 0 gives "0 Song".
        String toShow = "Song";
        if (HomeActivity.selectedFolder.getSongs().size() > 1) toShow += "s";
        tracksText.setText(HomeActivity.selectedFolder.getSongs().size() + " " + toShow);
        backButton.setOnClickListener(new BackClickListener(this));
        addToQueueIcon.setOnClickListener(new AddToQueueClickListener(this));

        // The backdrop uses the album of the first song in folderSongs, so get(0) needs that list
        // to be non-empty.
        Song firstInFolder = HomeActivity.folderSongs.get(0);
        imageLoader.displayImage(firstInFolder.getAlbum(), backdropView);

        // Rows come from HomeActivity.folderSongs, laid out top to bottom.
        adapter = new SongAdapter(HomeActivity.folderSongs, getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Taps and long presses on rows go to FolderItemClickListener, which edits the shared play
        // queue.
        recyclerView.addOnItemTouchListener(new FolderItemClickListener(this, recyclerView));

        playAllFab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        playAllFab.setOnClickListener(new PlayAllClickListener(this));
    }
}
