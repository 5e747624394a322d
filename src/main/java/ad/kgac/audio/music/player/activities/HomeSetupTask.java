/*
 * Runs once the home loader is ready and fills the HomeActivity it reaches through owner. It first
 * applies the stored theme color to the navigation view, top bar, section icons and status bar. It
 * then gives each shared static on HomeActivity an empty default if it is still null, and copies
 * equalizer settings out of playbackState. With that state in place, it fills the resume bar from
 * the current queue entry and sets up three horizontal lists (recents, playlists, local songs).
 * Each list shows its empty view instead when its data is empty. HomeActivity.allSongs must
 * already be non-null, since nothing here creates it.
 */
package ad.kgac.audio.music.player.activities;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.adapters.home.LocalMusicAdapter;
import app.audio.music.player.fragments.AllPlaylistsFragment.PlaylistAdapter;
import ad.kgac.audio.music.player.adapters.home.RecentsAdapter;
import ad.kgac.audio.music.player.media.DimenUtils;
import ad.kgac.audio.music.player.model.Folder;
import ad.kgac.audio.music.player.model.FolderCollection;
import ad.kgac.audio.music.player.model.PlaybackState;
import ad.kgac.audio.music.player.model.PlayQueue;
import ad.kgac.audio.music.player.model.PlaylistCollection;
import ad.kgac.audio.music.player.model.ThemeSettings;
import ad.kgac.audio.music.player.model.TrackGroup;
import ad.kgac.audio.music.player.model.TrackItem;
import ad.kgac.audio.music.player.model.TrackSet;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

/**
 * The touch callbacks for the three lists receive this task, and through it they reach owner and
 * its activity.
 */
class HomeSetupTask implements Runnable {
    final HomeActivity.HomeLoader owner;

    HomeSetupTask(HomeActivity.HomeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each shared static below is created only when still null, so data loaded earlier
        // survives and only missing pieces are replaced by empty objects.
        if (HomeActivity.themeSettings == null) {
            HomeActivity.themeSettings = new ThemeSettings();
        }

        HomeActivity.themeColor = HomeActivity.themeSettings.getColor();
        // Also copied into ThemeSettings.currentColor, so code reading that static sees the same
        // color.
        ThemeSettings.currentColor = HomeActivity.themeColor;
        HomeActivity.dimAmount = HomeActivity.themeSettings.getDimAmount();
        // A single-color ColorStateList tints the navigation icons the same in every state.
        owner.activity.navigationView.setItemIconTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        HomeActivity.themeBackgroundView.setBackgroundColor(HomeActivity.themeColor);
        owner.activity.topBar.setBackgroundColor(HomeActivity.themeColor);
        // SRC_ATOP paints the theme color over each icon's visible pixels and keeps its
        // transparent areas.
        owner.activity.firstSectionIcon.getDrawable().setColorFilter(HomeActivity.themeSettings.getColor(), PorterDuff.Mode.SRC_ATOP);
        owner.activity.secondSectionIcon.getDrawable().setColorFilter(HomeActivity.themeSettings.getColor(), PorterDuff.Mode.SRC_ATOP);
        owner.activity.thirdSectionIcon.getDrawable().setColorFilter(HomeActivity.themeSettings.getColor(), PorterDuff.Mode.SRC_ATOP);
        owner.activity.fourthSectionIcon.getDrawable().setColorFilter(HomeActivity.themeSettings.getColor(), PorterDuff.Mode.SRC_ATOP);

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // Let the window draw the status bar in the theme's status bar color
                Window window = ((Activity) owner.activity.context).getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(DimenUtils.toStatusBarColor(HomeActivity.themeColor));
            }
        } catch (Exception e) {
            // Window styling failures are only logged, so the rest of setup still runs.
            e.printStackTrace();
        }

        if (HomeActivity.playlists == null) {
            HomeActivity.playlists = new FolderCollection();
        }

        if (HomeActivity.currentPlaylist == null) {
            HomeActivity.currentPlaylist = new Folder(null, null);
        }

        if (HomeActivity.playQueue == null) {
            HomeActivity.playQueue = new PlayQueue();
        }

        if (HomeActivity.trackGroup == null) {
            HomeActivity.trackGroup = new TrackGroup();
        }

        if (HomeActivity.recentlyPlayed == null) {
            HomeActivity.recentlyPlayed = new TrackSet();
        }

        if (HomeActivity.folders == null) {
            HomeActivity.folders = new PlaylistCollection();
        }

        // With no saved playbackState, defaults apply: the equalizer is on and hasPlaybackState is
        // false. Otherwise every equalizer field is restored from the saved state.
        if (HomeActivity.playbackState == null) {
            HomeActivity.playbackState = new PlaybackState();
            HomeActivity.equalizerEnabled = true;
            HomeActivity.hasPlaybackState = false;
        } else {
            HomeActivity.equalizerEnabled = HomeActivity.playbackState.isEnabled();
            HomeActivity.hasPlaybackState = true;
            HomeActivity.equalizerBands = HomeActivity.playbackState.getEqualizerBands();
            HomeActivity.currentBand = HomeActivity.playbackState.getCurrentBand();
            HomeActivity.equalizerPreset = HomeActivity.playbackState.getEqualizerPreset();
            HomeActivity.bassBoost = HomeActivity.playbackState.getBassBoost();
        }

        // Called only after the defaults above are set, so it runs with non-null shared
        // collections.
        owner.activity.updateHomeViews();
        // queuePosition must lie inside the queue, since it is not range-checked here. An empty
        // queue hides the resume bar instead.
        if (HomeActivity.playQueue != null && HomeActivity.playQueue.getTracks().size() != 0) {
            TrackItem track = HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition);
            // isSelected picks the source of the cover and title: the local song when true, the
            // remote track otherwise.
            if (track.isSelected()) {
                owner.activity.imageLoader.displayImage(track.getSong().getAlbum(), owner.activity.coverImage);
                owner.activity.titleText.setText(track.getSong().getTitle());
            } else {
                owner.activity.imageLoader.displayImage(track.getRemoteTrack().getArtworkUrl(), owner.activity.coverImage);
                owner.activity.titleText.setText(track.getRemoteTrack().getTitle());
            }
        } else {
            owner.activity.resumeBar.setVisibility(View.INVISIBLE);
        }

        // Show at most the ten most recent tracks
        for (int index = 0; index < Math.min(10, HomeActivity.recentlyPlayed.getTracks().size()); ++index) {
            // Example: 25 recent tracks copy indexes 0 to 9, while 4 tracks copy all four. The
            // preview list is added to, not replaced.
            HomeActivity.recentsPreview.add(HomeActivity.recentlyPlayed.getTracks().get(index));
        }

        // The recents adapter shows recentsPreview, not the full recentlyPlayed list.
        owner.activity.recentsAdapter = new RecentsAdapter(HomeActivity.recentsPreview, owner.activity.context);
        owner.activity.recentsList = (RecyclerView) owner.activity.findViewById(R.id.recentsMusicList_home);
        // Nested scrolling is turned off for this list so that it does not pass scroll events to a
        // scrolling parent.
        owner.activity.recentsList.setNestedScrollingEnabled(false);
        // false keeps items in start-to-end order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(owner.activity.context, LinearLayoutManager.HORIZONTAL, false);
        owner.activity.recentsList.setLayoutManager(layoutManager);
        owner.activity.recentsList.setItemAnimator(new DefaultItemAnimator());
        // AlphaInAnimationAdapter fades items in, and setFirstOnly(false) replays the fade each
        // time an item is bound, not only on its first appearance.
        AnimationAdapter animatedAdapter = new AlphaInAnimationAdapter(owner.activity.recentsAdapter);
        animatedAdapter.setFirstOnly(false);
        owner.activity.recentsList.setAdapter(animatedAdapter);
        RecyclerView recyclerView = owner.activity.recentsList;
        // The callback is given this task and the list it is attached to.
        recyclerView.addOnItemTouchListener(new RecentsListCallback(this, recyclerView));
        // Playlist entries come from HomeActivity.playlists, which is created above when null.
        owner.activity.playlistAdapter = new PlaylistAdapter(HomeActivity.playlists.getFolders(), owner.activity.context);
        owner.activity.playlistList = (RecyclerView) owner.activity.findViewById(R.id.playlist_home);
        owner.activity.playlistList.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(owner.activity.context, LinearLayoutManager.HORIZONTAL, false);
        owner.activity.playlistList.setLayoutManager(layoutManager);
        owner.activity.playlistList.setItemAnimator(new DefaultItemAnimator());
        animatedAdapter = new AlphaInAnimationAdapter(owner.activity.playlistAdapter);
        animatedAdapter.setFirstOnly(false);
        owner.activity.playlistList.setAdapter(animatedAdapter);
        recyclerView = owner.activity.playlistList;
        recyclerView.addOnItemTouchListener(new PlaylistListCallback(this, recyclerView));
        // allSongs must be non-null here, because it is passed straight to the adapter and its
        // size is read below.
        owner.activity.localAdapter = new LocalMusicAdapter(HomeActivity.allSongs, owner.activity.context);
        owner.activity.localList = (RecyclerView) owner.activity.findViewById(R.id.localMusicList_home);
        layoutManager = new LinearLayoutManager(owner.activity.context, LinearLayoutManager.HORIZONTAL, false);
        owner.activity.localList.setLayoutManager(layoutManager);
        owner.activity.localList.setItemAnimator(new DefaultItemAnimator());
        animatedAdapter = new AlphaInAnimationAdapter(owner.activity.localAdapter);
        animatedAdapter.setFirstOnly(false);
        owner.activity.localList.setAdapter(animatedAdapter);
        recyclerView = owner.activity.localList;
        recyclerView.addOnItemTouchListener(new LocalListCallback(this, recyclerView));
        owner.activity.playerFragContainer = owner.activity.findViewById(R.id.player_frag_container);
        // An empty list is set to GONE so it takes no space. A filled list sets its empty view to
        // INVISIBLE, which still keeps its layout space.
        if (HomeActivity.allSongs.size() == 0) {
            owner.activity.localList.setVisibility(View.GONE);
            owner.activity.localEmptyView.setVisibility(View.VISIBLE);
        } else {
            owner.activity.localList.setVisibility(View.VISIBLE);
            owner.activity.localEmptyView.setVisibility(View.INVISIBLE);
        }

        // Recents visibility follows the full recentlyPlayed size, not the ten tracks copied above.
        if (HomeActivity.recentlyPlayed.getTracks().size() == 0) {
            owner.activity.recentsList.setVisibility(View.GONE);
            owner.activity.recentsEmptyView.setVisibility(View.VISIBLE);
        } else {
            owner.activity.recentsList.setVisibility(View.VISIBLE);
            owner.activity.recentsEmptyView.setVisibility(View.INVISIBLE);
        }

        // Playlists use the same toggle, driven by the size of getFolders().
        if (HomeActivity.playlists.getFolders().size() == 0) {
            owner.activity.playlistList.setVisibility(View.GONE);
            owner.activity.playlistEmptyView.setVisibility(View.VISIBLE);
        } else {
            owner.activity.playlistList.setVisibility(View.VISIBLE);
            owner.activity.playlistEmptyView.setVisibility(View.INVISIBLE);
        }

    }
}
