/*
 * Lists the user's playlists from HomeActivity.playlists.getFolders(), with a banner ad, a back
 * button, a new-playlist button and an empty-state layout. onAttach keeps the host both as
 * HomeActivity and as PlaylistsListener. onViewCreated finds the views, requests an ad only when a
 * network is up, logs an analytics event, tints the bars and button with the theme color and
 * builds PlaylistAdapter. The helper listeners in this package read the package fields listener,
 * adapter, emptyLayout and activity. The public notify methods let outside code refresh the list
 * after the shared data changes.
 */
package app.audio.music.player.fragments.AllPlaylistsFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.ActivityHelper;
import ad.kgac.audio.music.player.activities.AnalyticsBundles;
import ad.kgac.audio.music.player.activities.HomeActivity;

import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.media.DimenUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AllPlaylistsFragment extends Fragment
{
    /**
     * Null until onViewCreated runs, which is why each notify method checks it first.
     */
    public PlaylistAdapter adapter;
    LinearLayoutManager layoutManager;
    LinearLayout emptyLayout;
    FloatingActionButton fab;
    ActivityHelper activityHelper;
    RelativeLayout actionContainer;
    ImageView backButton;
    View bottomMargin;
    public RecyclerView recyclerView;

    private FirebaseAnalytics analytics;

    // Google AdView
    AdView adView;
    public RelativeLayout adsContainer;

    PlaylistsListener listener;
    ImageLoader imageLoader;
    /**
     * The host is cast to HomeActivity in onAttach. PlaylistMenuListener uses this field to reach
     * the activity's own playlistAdapter.
     */
    HomeActivity activity;

    /**
     * After a full refresh the list is shown again once there is at least one playlist. This
     * method never switches back to the empty layout; the Delete menu action does that instead.
     */
    public void notifyDataSetChanged()
    {
        if(adapter!=null)
        {
            adapter.notifyDataSetChanged();

            if(HomeActivity.playlists.getFolders().size()>0)
            {
                recyclerView.setVisibility(RecyclerView.VISIBLE);
                emptyLayout.setVisibility(LinearLayout.INVISIBLE);
            }
        }
    }
    /**
     * index must be the position already inserted into HomeActivity.playlists.getFolders(). Before
     * the view exists, the call does nothing.
     */
    public void notifyItemInserted(int index)
    {
        if(adapter!=null) adapter.notifyItemInserted(index);
    }
    public void notifyItemRemoved(int index)
    {
        if(adapter!=null) adapter.notifyItemRemoved(index);
    }
    // Check Internet connection is available
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a HomeActivity, the cast fails before listener is set, so both fields
        // stay null; the exception is only printed.
        try {
            imageLoader = new ImageLoader(context);
            imageLoader.mode = "all_playlist";
            activity = (HomeActivity) context;
            listener = (PlaylistsListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_allplaylist, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // layoutManager is created in onViewCreated, which runs before onResume, and the list
        // returns to its top on every resume.
        layoutManager.scrollToPositionWithOffset(0,0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // update adView
        adsContainer = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        // The ad is requested only when a network is up, but the listener and container color are
        // set either way.
        if(isNetworkAvailable())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new PlaylistAdListener(this));
        adsContainer.setBackgroundColor(HomeActivity.themeColor);

        activityHelper = new ActivityHelper(getActivity());

        //Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Errors from building the analytics bundle or logging the event are printed and do not
        // stop view setup.
        try
        {
            Bundle bundle = AnalyticsBundles.createItemBundle("6", "ALL_PLAYLISTS",
                    "ALL_PLAYLISTS_ACTIVITY");

            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        actionContainer = (RelativeLayout) view.findViewById(R.id.all_playlist_action_container);
        backButton = (ImageView) view.findViewById(R.id.all_playlist_back_btn);
        bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.all_playlists_recycler);
        emptyLayout = (LinearLayout) view.findViewById(R.id.noPlaylistContent);
        fab = (FloatingActionButton) view.findViewById(R.id.new_playlist_fab);

        // UPDATE COLORS
        actionContainer.setBackgroundColor(HomeActivity.themeColor);
        fab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));

        backButton.setOnClickListener(new BackClickListener(this));

        // The spacer height keeps rows clear of the player bar: zero when the player is hidden,
        // otherwise 65 dp converted to pixels by DimenUtils.
        if (HomeActivity.isPlayerHidden)
        {
            bottomMargin.getLayoutParams().height = 0;
        }
        else
        {
            bottomMargin.getLayoutParams().height = DimenUtils.dpToPx(65, getContext());
        }

        fab.setOnClickListener(new NewPlaylistClickListener(this));

        // The empty state is chosen once here. INVISIBLE keeps the hidden view's space in the
        // layout, unlike GONE.
        if(HomeActivity.playlists.getFolders().size()==0)
        {
            recyclerView.setVisibility(RecyclerView.INVISIBLE);
            emptyLayout.setVisibility(LinearLayout.VISIBLE);
        }else{
            recyclerView.setVisibility(RecyclerView.VISIBLE);
            emptyLayout.setVisibility(LinearLayout.INVISIBLE);
        }
        // The adapter reads the list from HomeActivity.playlists.getFolders(). The menu actions
        // remove from that same list by position.
        adapter = new PlaylistAdapter(HomeActivity.playlists.getFolders(), getContext());
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Taps open a playlist and long presses open its popup menu, both through
        // PlaylistItemClickListener.
        recyclerView.addOnItemTouchListener(new PlaylistItemClickListener(this, recyclerView));
    }

    public interface PlaylistsListener
    {
        void onNewPlaylistClick();

        /**
         * position is the index into HomeActivity.playlists.getFolders().
         */
        void onPlaylistClick(int position);

        /**
         * Called after HomeActivity.renameIndex has been set to the chosen position.
         */
        void showRenameDialog();

        /**
         * Called after the play queue has been filled from a playlist.
         */
        void openNowPlaying();
    }
}
