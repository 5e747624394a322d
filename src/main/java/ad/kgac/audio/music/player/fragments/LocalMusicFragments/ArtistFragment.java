/*
 * Shows the artists in HomeActivity's shared artist list as a vertical list, or a "none found"
 * text when that list is empty, with a banner ad. onAttach keeps the host as ArtistCallbacks.
 * onViewCreated requests the ad when online, sends a select_content analytics event and builds the
 * list. refreshArtists redraws it after the shared list changes. onResume uses the layout manager
 * created in onViewCreated to scroll back to the top, so it depends on the view already existing.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.ActivityHelper;
import ad.kgac.audio.music.player.activities.AnalyticsBundles;
import ad.kgac.audio.music.player.activities.HomeActivity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ArtistFragment
        extends Fragment {
    /**
     * Holds the host cast in onAttach, or null when the host does not implement ArtistCallbacks.
     */
    public ArtistCallbacks listener;
    LinearLayoutManager layoutManager;
    public ArtistAdapter adapter;
    public RecyclerView recyclerView;
    TextView emptyText;
    ActivityHelper helper;
    private FirebaseAnalytics analytics;

    AdView adView;
    public RelativeLayout adsLayout;
    public interface ArtistCallbacks {
        void onArtistsUpdated();
    }

    /**
     * True only when an active network exists and is connected or connecting; getActivity means
     * the fragment must be attached.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
    /**
     * adapter exists only after onViewCreated, so calls made before then do nothing. The list or
     * the empty text is shown again for the artists there are now.
     */
    public void refreshArtists(){
        if(adapter != null) {
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(HomeActivity.artists.size() == 0 ? View.GONE : View.VISIBLE);
            emptyText.setVisibility(HomeActivity.artists.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttach(Context ctx){
        super.onAttach(ctx);
        try{
            // On a failed cast the exception is printed and listener keeps its null value.
            listener = (ArtistCallbacks)ctx;
        }catch(ClassCastException e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_artist, container, false);
    }

    @Override
    public void onResume(){
        super.onResume();
        // The list starts from its first artist again whenever the fragment resumes.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        adsLayout = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        // No ad request is sent while offline; the ad listener is still attached.
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new ArtistAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        helper = new ActivityHelper(getActivity());
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // A failure while logging is caught and printed, so the rest of onViewCreated still runs.
        try{
            Bundle bundle = AnalyticsBundles.createItemBundle("2.3", "ARTIST_LIBRARY", "MUSIC_LIBRARY_ACTIVITY");
            analytics.logEvent("select_content", bundle);
            // Collection is enabled only after the event has been sent, and again on every view
            // creation.
            analytics.setAnalyticsCollectionEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
        
        recyclerView = (RecyclerView)view.findViewById(R.id.artists_recycler);
        emptyText = (TextView) view.findViewById(R.id.txt_nofound_artist_fragment);
        // Unlike the album adapter, this one takes only the shared artist list and no context.
        adapter = new ArtistAdapter(HomeActivity.artists);
        // Artists are laid out one per row, top to bottom.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // With no artists the list is hidden and the empty text is shown. refreshArtists decides
        // this again.
        if(HomeActivity.artists.size() == 0){
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }

        // Row touches go to ArtistScrollListener, which is given this fragment.
        recyclerView.addOnItemTouchListener(new ArtistScrollListener(this, recyclerView));
    }
}
