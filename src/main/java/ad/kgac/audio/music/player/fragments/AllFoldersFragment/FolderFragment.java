/*
 * Shows every music folder as a scrolling list, with a banner ad, a back button and an empty-state
 * text. onAttach takes the host as OnFolderSelectedListener. onViewCreated then finds the views,
 * requests an ad only when a network is up, logs an analytics event, sizes the bottom spacer for
 * the player bar and builds FolderAdapter over HomeActivity.folders.getPlaylists(). Taps reach the
 * host through FolderItemClickListener, which reads the listener field. onResume scrolls back to
 * the top using the layout manager made in onViewCreated.
 */
package ad.kgac.audio.music.player.fragments.AllFoldersFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.ActivityHelper;
import ad.kgac.audio.music.player.activities.AnalyticsBundles;
import ad.kgac.audio.music.player.activities.HomeActivity;

import ad.kgac.audio.music.player.imagecache.ImageLoader;
import ad.kgac.audio.music.player.media.DimenUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import com.google.firebase.analytics.FirebaseAnalytics;

public class FolderFragment extends Fragment
{
    RecyclerView recyclerView;
    View bottomMargin;
    FolderAdapter adapter;
    LinearLayoutManager layoutManager;
    RelativeLayout actionContainer;
    ImageView backButton;
    TextView emptyView, titleView;
    ActivityHelper activityHelper;

    private FirebaseAnalytics analytics;

    // Google AdView
    AdView adView;
    public RelativeLayout adsContainer;

    /**
     * Set from the host context in onAttach. It stays null when the host does not implement the
     * interface, because the cast failure is only printed.
     */
    OnFolderSelectedListener listener;
    /**
     * Separate from the loader that FolderAdapter builds for its rows.
     */
    ImageLoader imageLoader;

    // Check Internet connection is available
    public boolean isNetworkAvailable()
    {
        // Needs the fragment to be attached, since getActivity() supplies the system service.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the call returns null, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            imageLoader = new ImageLoader(context);
            imageLoader.mode = "folder";
            listener = (OnFolderSelectedListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_folder, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onViewCreated runs before onResume in the fragment lifecycle, so layoutManager is
        // already set here. Each return to this screen shows the list from its first row.
        layoutManager.scrollToPositionWithOffset(0,0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // update adView
        adsContainer = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        // With no connection the ad request is skipped and the banner stays empty, but the ad
        // listener is still attached.
        if(isNetworkAvailable())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new FolderAdListener(this));
        adsContainer.setBackgroundColor(HomeActivity.themeColor);

        activityHelper = new ActivityHelper(getActivity());

        // GET VIEWS AND INIT.
        backButton = (ImageView) view.findViewById(R.id.all_folder_back_btn);
        emptyView = (TextView) view.findViewById(R.id.txt_nofound_folder_fragment);
        actionContainer = (RelativeLayout) view.findViewById(R.id.all_folder_action_container);
        titleView = (TextView) view.findViewById(R.id.all_folder_fragment_title);
        bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.all_folders_recycler);

        // UPDATE COLORS
        actionContainer.setBackgroundColor(HomeActivity.themeColor);

        //Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // A failure while building or logging the event is printed and setup goes on. Collection
        // is enabled only if logging did not throw.
        try
        {
            Bundle bundle = AnalyticsBundles.createItemBundle("3", "FOLDERS",
                    "FOLDERS_ACTIVITY");

            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        backButton.setOnClickListener(new BackClickListener(this));

        // The spacer keeps the last rows clear of the player bar: zero height when the player is
        // hidden, otherwise 65 dp converted to pixels.
        if (HomeActivity.isPlayerHidden)
        {
            bottomMargin.getLayoutParams().height = 0;
        }
        else
        {
            bottomMargin.getLayoutParams().height = DimenUtils.dpToPx(65, getContext());
        }

        // The adapter reads the list returned by HomeActivity.folders.getPlaylists(). Positions in
        // that list are the positions later passed to onFolderSelected.
        adapter = new FolderAdapter(HomeActivity.folders.getPlaylists(), getContext());
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The empty state is chosen once here from the list size. With no folders the list is
        // removed from the layout and the text is shown.
        if(HomeActivity.folders.getPlaylists().size()==0)
        {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        recyclerView.addOnItemTouchListener(new FolderItemClickListener(this, recyclerView));
    }

    /**
     * Implemented by the host context. position is the index into HomeActivity.folders.getPlaylists().
     */
    public interface OnFolderSelectedListener
    {
        void onFolderSelected(int position);
    }

}
