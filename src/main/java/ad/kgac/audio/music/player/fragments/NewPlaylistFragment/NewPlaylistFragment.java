/*
 * Screen for picking songs for a new playlist. onAttach copies HomeActivity.allSongs into songs
 * and builds the adapter over that list. onViewCreated then finds the views, loads a banner ad,
 * resets the selection and attaches the helper listener classes, each of which holds this fragment
 * and reaches into its package-private fields. The search and clear handlers rewrite songs in
 * place and notify the adapter, while taps toggle entries in the static HomeActivity.selectedSongs
 * and adjust selectedCount. Save and cancel are handed to the host activity through
 * PlaylistFragmentListener.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.ActivityHelper;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.media.DimenUtils;
import ad.kgac.audio.music.player.model.Song;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class NewPlaylistFragment extends Fragment {
    /**
     * Host activity, cast in onAttach; stays null if the context does not implement
     * PlaylistFragmentListener.
     */
    public PlaylistFragmentListener listener;
    View bottomMargin;
    ImageView clearSearchButton;
    TextView clearSelectedText;
    EditText searchEditText;
    /**
     * Number of songs ticked on this screen; raised and lowered by SongItemTouchListener, zeroed
     * when the view is created and by clear selection.
     */
    int selectedCount = 0;
    TextView selectedCountText;
    FloatingActionButton saveFab;
    RelativeLayout actionContainer;
    ActivityHelper helper;
    ImageView backButton;

    //ads
    private FirebaseAnalytics analytics;
    AdView adView;
    public RelativeLayout adsContainer;

    RecyclerView recyclerView;
    /**
     * Songs currently shown; the adapter holds this same list object, so filters change it in
     * place rather than replacing it.
     */
    List<Song> songs;
    LinearLayoutManager layoutManager;
    SongSelectionAdapter adapter;

    /**
     * Does nothing when no view has focus, because the soft keyboard is closed through the focused
     * view's window token.
     */
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Callbacks the host activity must implement; this fragment stores nothing itself on save or
     * cancel.
     */
    public interface PlaylistFragmentListener {
        void onCancel();

        void onSave();
    }

    /**
     * Returns false when there is no active network, so the ad request can be skipped offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without the interface only logs the ClassCastException here, leaving listener
            // null.
            this.listener = (PlaylistFragmentListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        // Copied element by element into a new list, so filtering it leaves HomeActivity.allSongs
        // untouched.
        this.songs = new ArrayList<>();
        for (int i = 0; i < HomeActivity.allSongs.size(); i++) {
            songs.add(HomeActivity.allSongs.get(i));
        }
        this.adapter = new SongSelectionAdapter(songs, getContext());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_to_playlist, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutManager is created in onViewCreated, which runs before onResume, so it is set
        // here; this jumps the list back to the top.
        layoutManager.scrollToPositionWithOffset(0, 0);

        // The Handler is created on the main thread; 500 ms later it animates the save button to
        // full scale.
        new Handler().postDelayed(new ShowSaveButtonRunnable(this), 500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ////////////////////////////////////////ads///////////////////////////////
        adsContainer = view.findViewById(R.id.layout_adsview);
        adView = view.findViewById(R.id.banner_adView);
        // The ad request is made only when online; the listener is attached either way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

        }

        adView.setAdListener(new AdStatusListener(this));
        adsContainer.setBackgroundColor(HomeActivity.themeColor);
        ////////////////////////////////////////ads///////////////////////////////
        helper = new ActivityHelper(getActivity());
        clearSelectedText = (TextView) view.findViewById(R.id.clear_selected_songs_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.add_to_playlist_recycler);
        selectedCountText = (TextView) view.findViewById(R.id.number_selected_songs);
        searchEditText = (EditText) view.findViewById(R.id.add_to_playlist_search);
        clearSearchButton = (ImageView) view.findViewById(R.id.clear_search_btn);
        bottomMargin = view.findViewById(R.id.bottom_margin_layout);
        actionContainer = (RelativeLayout) view.findViewById(R.id.add_to_playlist_action_container);
        backButton = (ImageView) view.findViewById(R.id.add_to_playlist_back_btn);

        backButton.setOnClickListener(new BackClickListener(this));

        actionContainer.setBackgroundColor(HomeActivity.themeColor);

        saveFab = (FloatingActionButton) view.findViewById(R.id.save_playlist_fab);
        saveFab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));

        saveFab.setOnClickListener(new SaveClickListener(this));

        // Leaves room for the player bar: zero height when it is hidden, 65 dp converted to pixels
        // otherwise.
        if (HomeActivity.isPlayerHidden) {
            this.bottomMargin.getLayoutParams().height = 0;
        } else {
            bottomMargin.getLayoutParams().height = DimenUtils.dpToPx(65, getContext());
        }
        // Each new view starts with no selection: the shared selection set is emptied and the rows
        // are rebound so no box stays ticked.
        this.selectedCount = 0;
        HomeActivity.selectedSongs.clear();
        this.adapter.notifyDataSetChanged();

        clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        clearSelectedText.setOnClickListener(new ClearSelectionClickListener(this));

        // Created before the adapter is attached and before onResume uses it for scrolling.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new SongItemTouchListener(this, recyclerView));
    }
}
