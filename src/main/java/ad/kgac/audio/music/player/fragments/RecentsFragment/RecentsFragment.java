/*
 * Screen that lists recently played tracks, with a banner ad, a play-all button and an
 * add-to-queue icon. onAttach takes the host as a RecentsListener. onViewCreated finds the views,
 * loads the ad when online, logs an analytics event, and builds a RecentsAdapter over
 * HomeActivity.recentlyPlayed with an ItemTouchHelper for drag and swipe. onResume scrolls to the
 * top and schedules the button animation. Taps and long presses on rows go to
 * RecentsTouchListener; the other click handlers are small classes that hold this fragment and
 * call its listener or its activity.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.ActivityHelper;
import ad.kgac.audio.music.player.activities.AnalyticsBundles;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.helpers.ItemMoveCallback;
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
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class RecentsFragment extends Fragment implements RecentsAdapter.DragStartListener, RecentsAdapter.ItemsChangedListener{

    public RecentsAdapter adapter;
    public RelativeLayout adsContainer;
    /**
     * Set in onAttach from the host context; the click handlers and the touch listener call
     * through it.
     */
    RecentsListener listener;
    ActivityHelper sessionTracker;
    ImageLoader dataHelper;
    ImageView backButton,addToQueueButton;
    RelativeLayout actionContainer;
    RecyclerView recyclerView;
    View bottomMarginLayout;
    FloatingActionButton playAllButton;
    LinearLayoutManager layoutManager;
    ItemTouchHelper itemTouchHelper;
    AdView adView;
    LinearLayout noRecentsContent;
    private FirebaseAnalytics mFirebaseAnalytics;

    public boolean isNetworkAvailable() {
        // Reports connected or connecting on the active network; when there is no active network
        // the result is false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            dataHelper = new ImageLoader(context);
            // If the host does not implement RecentsListener, the exception is printed and
            // listener stays unset.
            listener = (RecentsListener) context;
        } catch (ClassCastException err) {
            err.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_recents, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on layoutManager from onViewCreated, which runs before onResume; each return to
        // this screen starts at the first row.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // FabAnimator runs 500 ms later on the thread running onResume, because the Handler is
        // created here on that thread's looper.
        new Handler().postDelayed(new FabAnimator(RecentsFragment.this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsContainer = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        // With no connection no ad request is made, though the listener is still attached.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new RecentsAdListener(RecentsFragment.this));
        adsContainer.setBackgroundColor(HomeActivity.themeColor);
        sessionTracker = new ActivityHelper(getActivity());

         mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        try {
            // The bundle comes from AnalyticsBundles and is logged as a SELECT_CONTENT event; any
            // exception here is printed so that view setup continues.
            Bundle bundle = AnalyticsBundles.createItemBundle("5","RECENTS","RECENTS_ACTIVITY");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }catch (Exception e){e.printStackTrace();}

        backButton = (ImageView) view.findViewById(R.id.recents_back_btn);
        addToQueueButton = (ImageView) view.findViewById(R.id.add_recents_to_queue_icon);
        actionContainer = (RelativeLayout) view.findViewById(R.id.recents_action_container);
        bottomMarginLayout = view.findViewById(R.id.bottom_margin_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.view_recent_recycler);
        playAllButton = (FloatingActionButton) view.findViewById(R.id.play_all_fab_recent);
        noRecentsContent = (LinearLayout) view.findViewById(R.id.no_recents_content);
        actionContainer.setBackgroundColor(HomeActivity.themeColor);
        backButton.setOnClickListener(new BackButtonListener(RecentsFragment.this));
        addToQueueButton.setOnClickListener(new AddToQueueListener(RecentsFragment.this));
        // The spacer leaves room at the bottom while the player is shown: its height is 0 when the
        // player is hidden and 65 dp converted to pixels otherwise.
        if (HomeActivity.isPlayerHidden) {
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            bottomMarginLayout.getLayoutParams().height = DimenUtils.dpToPx(65, getContext());

        }
        // The adapter wraps HomeActivity.recentlyPlayed's own track list, so row positions are
        // indexes into that list, which the touch listener relies on.
        adapter = new RecentsAdapter(HomeActivity.recentlyPlayed.getTracks(), RecentsFragment.this, getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecentsTouchListener(RecentsFragment.this, recyclerView));
        // Empty state: the placeholder shows and play-all hides when there are no tracks.
        if (HomeActivity.recentlyPlayed != null && HomeActivity.recentlyPlayed.getTracks().size() > 0) {
            noRecentsContent.setVisibility(RecyclerView.INVISIBLE);
            playAllButton.setVisibility(View.VISIBLE);
        } else {
            noRecentsContent.setVisibility(RelativeLayout.VISIBLE);
            playAllButton.setVisibility(View.INVISIBLE);
        }
        // The button takes HomeActivity.themeColor, like the header and the ad container.
        playAllButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        playAllButton.setOnClickListener(new PlayAllListener(RecentsFragment.this));


        // ItemTouchHelper handles drag and swipe on the list through a callback built from the
        // adapter.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onStartDrag(final RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemsChanged() {

    }

    /**
     * Implemented by the host activity. The touch listener calls playSelectedTrack with true for a local
     * song and false for a remote track. playFromPosition takes an index into HomeActivity.playQueue.
     */
    public interface RecentsListener {
        public void playSelectedTrack(boolean local);
        public void onQueueRequested();
        public void playFromPosition(int position);
    }
}
