/*
 * Shows the library's songs from HomeActivity.displayedSongs, with a play-all button and a banner
 * ad, and shows a "none found" text instead when that list is empty. onAttach stores the host both
 * as LocalMusicCallbacks and as HomeActivity. onViewCreated binds the views and builds the list.
 * onResume needs the layout manager from onViewCreated; it scrolls to the top and posts
 * LocalMusicRefreshTask to run after 500 ms. Public helpers let other code show or hide the
 * play-all button and redraw the list; they do nothing before the view exists.
 */
package ad.kgac.audio.music.player.fragments.LocalMusicFragments;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.ActivityHelper;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.model.Song;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LocalMusicFragment
        extends Fragment {
    /**
     * Set from the host in onAttach, and null when the host does not implement
     * LocalMusicCallbacks.
     */
    LocalMusicCallbacks listener;
    SongAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    FloatingActionButton playAllFab;
    TextView emptyText;
    Context context;
    HomeActivity activity;
    ActivityHelper helper;

    AdView adView;
    public RelativeLayout adsLayout;
    public interface LocalMusicCallbacks {
        void onSongSelected(int position);
    }

    // Position of the song with the same title in the song list, or -1
    public int indexOfSong(Song song){
        // Compares titles only, against allSongs, and returns the first match: for titles [A, B,
        // B] and a song titled B the result is 1.
        for(int j = 0; j < HomeActivity.allSongs.size(); j++)
        {
            if(HomeActivity.allSongs.get(j).getTitle().equals(song.getTitle()))
            {
                return j;
            }
        }
        return -1;
    }

    public void hidePlayAllButton(){
        // playAllFab is null until onViewCreated, so earlier calls are ignored; INVISIBLE keeps
        // the button's space in the layout.
        if(playAllFab != null)
            playAllFab.setVisibility(View.INVISIBLE);
    }

    /**
     * True only when an active network exists and is connected or connecting; it needs an attached
     * activity.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public void showPlayAllButton(){
        if(playAllFab != null)
            playAllFab.setVisibility(View.VISIBLE);
    }

    public void refreshSongs(){
        // Only the adapter is notified; the list and empty text keep the visibility onViewCreated
        // gave them.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context ctx){
        super.onAttach(ctx);
        try{
            listener = (LocalMusicCallbacks)ctx;
        }catch(ClassCastException e){
            e.printStackTrace();
        }
        context = ctx;
        // This cast has no guard, so any host other than HomeActivity makes it throw
        // ClassCastException.
        activity = (HomeActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_local_music, container, false);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Each resume scrolls back to the first song.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // The Handler is made on the main thread, so the refresh task runs there half a second
        // after resuming.
        new Handler().postDelayed(
                new LocalMusicRefreshTask(this), 500
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adsLayout = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        // The ad is requested only with a connection; the listener is attached in both cases.
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new LocalMusicAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        helper = new ActivityHelper(getActivity());

        playAllFab = (FloatingActionButton)view.findViewById(R.id.play_all_fab_local);
        emptyText = (TextView) view.findViewById(R.id.txt_nofound_song_fragment);
        recyclerView=(RecyclerView)view.findViewById(R.id.localMusicList);

        // The button's visibility depends on allSongs, while the list and empty text depend on
        // displayedSongs.
        if(HomeActivity.allSongs.size() == 0)
            playAllFab.setVisibility(View.INVISIBLE);
        playAllFab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        playAllFab.setOnClickListener(new LocalPlayAllClickListener(this));

        // Rows come from HomeActivity.displayedSongs, laid out vertically.
        adapter = new SongAdapter(HomeActivity.displayedSongs, getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        if(HomeActivity.displayedSongs.size() == 0){
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
        
        // Row touches go to LocalMusicScrollListener, which is given this fragment.
        recyclerView.addOnItemTouchListener(new LocalMusicScrollListener(this, recyclerView));
        Button rButton = new Button(getContext());
        rButton.setBackgroundColor(HomeActivity.themeColor);
        rButton.setTextColor(Color.WHITE);
    }
}
