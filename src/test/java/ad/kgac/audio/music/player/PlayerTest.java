/*
 * Robolectric tests of the player screen. Each test starts by playing the songs list from its
 * first row, then drives PlayerFragment and HomeActivity through their buttons, the seek bar, the
 * popup menu, the cover list and broadcast intents. The asserts read static state:
 * PlayerFragment's mediaPlayer, currentSong and replayMode, and HomeActivity's queuePosition and
 * mode flags. Because of this, every step depends on the taps made before it within the same
 * method. Events a real MediaPlayer would raise, such as completion and info codes, are injected
 * through the Robolectric shadow.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.snappyrecyclerview.SnappyRecyclerView;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import app.audio.music.player.R;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import app.audio.music.player.fragments.SettingsFragment.SettingsFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    ActivityController<HomeActivity> home;
    HomeActivity activity;

    @Before
    public void setUp() {
        Host.newProcess();
        home = Host.startHome();
        activity = home.get();
        // The songs list in title order: Amber Sky, Blue River, City Nights, Morning Light, Quiet Song.
        activity.playSongs(HomeActivity.displayedSongs, 0);
        // This idle lets playback start before any test step, so each test begins with Amber Sky
        // playing.
        Host.idle();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String playing() {
        // Reads the static currentSong, so it reports whichever song the player last took, no
        // matter which control caused the change.
        return PlayerFragment.currentSong.getTitle();
    }

    @Test
    public void playerControlsDrivePlayback() {
        assertEquals("Amber Sky", playing());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        // The full player's play button pauses, and the mini bar's play button resumes, so both
        // drive the same MediaPlayer.
        view(R.id.player_play_btn).performClick();
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        assertTrue(HomeActivity.isPaused);
        view(R.id.mini_play_btn).performClick();
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        // Each next or previous click is followed by an idle, because the track change is only
        // complete once posted work has run: the order goes Blue River, City Nights, then back to
        // Blue River.
        view(R.id.player_next_btn).performClick();
        Host.idle();
        assertEquals("Blue River", playing());
        view(R.id.mini_next_btn).performClick();
        Host.idle();
        assertEquals("City Nights", playing());
        view(R.id.player_previous_btn).performClick();
        Host.idle();
        assertEquals("Blue River", playing());

        SeekBar seekBar = (SeekBar) view(R.id.player_seekbar);
        // The seek bar's maximum is the track length in milliseconds: 180000 ms is 3:00.
        assertEquals(180000, seekBar.getMax());
        SeekBar.OnSeekBarChangeListener seekListener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The listener is called by hand around setProgress, as a finger drag would call it; the
        // seek takes effect when tracking stops.
        seekListener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(65000);
        seekListener.onStopTrackingTouch(seekBar);
        Host.idle();
        assertEquals(65000, PlayerFragment.mediaPlayer.getCurrentPosition());
        // 65000 ms is 65 s, shown as minutes and seconds: "1:05".
        assertEquals("1:05", ((android.widget.TextView) view(R.id.player_current_time)).getText().toString());
        // The progress timer's tick brings the mini bar to the player's position.
        Host.waitFor(() -> PlayerFragment.progressIndicator.getProgress() >= 65000);

        // Favoriting adds to trackGroup at once, but the preference write may land later, so
        // waitFor polls for it. The preferences file name, package name plus "_preferences", is
        // the name of the default shared preferences.
        view(R.id.player_favorite_btn).performClick();
        assertEquals(1, HomeActivity.trackGroup.getTracks().size());
        Host.waitFor(() -> Host.app().getSharedPreferences(Host.app().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("favorites", "").contains("Blue River"));

        // Buffering hides the play button behind the spinner until it ends.
        shadowOf(PlayerFragment.mediaPlayer).invokeInfoListener(701, 0);
        // The first injected info code shows the spinner and hides the play button.
        assertEquals(View.VISIBLE, view(R.id.player_buffering).getVisibility());
        assertEquals(View.GONE, view(R.id.player_play_btn).getVisibility());
        // The second info code ends buffering, and the spinner is hidden again.
        shadowOf(PlayerFragment.mediaPlayer).invokeInfoListener(702, 0);
        assertEquals(View.GONE, view(R.id.player_buffering).getVisibility());

        // A finished track shows replay; play replays it.
        shadowOf(PlayerFragment.mediaPlayer).invokeCompletionListener();
        // Completion only sets replayMode; the song stays the same.
        assertTrue(PlayerFragment.replayMode);
        view(R.id.player_play_btn).performClick();
        Host.idle();
        // Play in replay mode restarts Blue River instead of moving on, and clears the flag.
        assertEquals("Blue River", playing());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        assertFalse(PlayerFragment.replayMode);
    }

    @Test
    public void playerScreenModesMenuAndCoverSwipe() {
        // Tapping the mini bar expands the player and hides the bar; minimize brings it back and
        // hides the player's top bar.
        view(R.id.mini_player).performClick();
        assertFalse(HomeActivity.isMinimized);
        assertEquals(View.GONE, view(R.id.mini_player).getVisibility());
        view(R.id.player_minimize_btn).performClick();
        Host.idle();
        assertTrue(HomeActivity.isMinimized);
        assertEquals(View.GONE, view(R.id.player_top_bar).getVisibility());
        view(R.id.mini_player).performClick();

        view(R.id.player_menu_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu has three items: item 0 switches to full screen, and item 1, used at the end of
        // this test, opens settings.
        assertEquals(3, menu.getMenu().size());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertTrue(HomeActivity.isFullScreen);
        assertEquals(View.GONE, view(R.id.player_controls_layout).getVisibility());
        // A tap on the cover leaves full screen.
        Host.tap((RecyclerView) view(R.id.player_cover_list), 0);
        assertFalse(HomeActivity.isFullScreen);
        assertEquals(View.VISIBLE, view(R.id.player_controls_layout).getVisibility());

        // A swipe that settles on another cover plays that song.
        SnappyRecyclerView covers = (SnappyRecyclerView) view(R.id.player_cover_list);
        // After the scroll, the list is measured and laid out at 320 by 320 so its children exist;
        // the idle scroll state then makes it play the cover it rests on, index 2, City Nights.
        covers.scrollToPosition(2);
        covers.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        covers.layout(0, 0, 320, 320);
        covers.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Host.idle();
        assertEquals(2, HomeActivity.queuePosition);
        assertEquals("City Nights", playing());
        // A fast fling toward the next cover, from a little way into the drag, settles on it.
        covers.scrollBy(100, 0);
        covers.fling(5000, 0);
        Host.idleFor(2000);
        // The fling moves one cover on, from index 2 to 3, Morning Light.
        assertEquals(3, HomeActivity.queuePosition);
        assertEquals("Morning Light", playing());

        view(R.id.player_menu_btn).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        Host.idle();
        // The settings item replaces the content with SettingsFragment and minimizes the player.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
        assertTrue(HomeActivity.isMinimized);
    }

    @Test
    public void repeatCycleAndTheEndOfTheQueue() {
        // Each click steps repeat through off, all, one and back to off.
        View repeat = view(R.id.player_repeat_btn);
        repeat.performClick();
        assertTrue(HomeActivity.repeatAll);
        repeat.performClick();
        assertTrue(HomeActivity.repeatOne);
        assertFalse(HomeActivity.repeatAll);
        // Repeat one: a track that ends by itself (fast forward from the media session) replays.
        activity.onComplete();
        Host.idle();
        // With repeat one on, a track that ends by itself stays at position 0.
        assertEquals(0, HomeActivity.queuePosition);
        // ... while next still moves on.
        view(R.id.player_next_btn).performClick();
        Host.idle();
        assertEquals(1, HomeActivity.queuePosition);
        repeat.performClick();
        // The third click clears both flags.
        assertFalse(HomeActivity.repeatOne || HomeActivity.repeatAll);

        // Previous does nothing on the first track.
        activity.playTrack(0);
        Host.idle();
        // Previous at index 0 keeps the position and keeps playing.
        view(R.id.player_previous_btn).performClick();
        Host.idle();
        assertEquals(0, HomeActivity.queuePosition);
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        // Past the last track: repeat all wraps around, otherwise playback stops and the player hides.
        activity.playTrack(4);
        Host.idle();
        // A single click from off turns on repeat all, so next from index 4, the last of five,
        // wraps to index 0, Amber Sky.
        repeat.performClick();
        view(R.id.player_next_btn).performClick();
        Host.idle();
        assertEquals("Amber Sky", playing());
        // Two more clicks go to repeat one and then back to off.
        repeat.performClick();
        repeat.performClick();
        activity.playTrack(4);
        Host.idle();
        view(R.id.player_next_btn).performClick();
        Host.idle();
        // With repeat off, next past the last track stops playback and hides the player container.
        // Notification 1 then offers "Play" as its second action.
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        assertTrue(HomeActivity.isPlayerHidden);
        assertEquals(View.GONE, view(R.id.player_frag_container).getVisibility());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Play", shadowOf(notifications).getNotification(1).actions[1].title.toString());

        // Shuffle picks another track than the playing one.
        activity.playTrack(1);
        Host.idle();
        // The assert only rules out index 1, since the shuffle pick can be any other track.
        view(R.id.player_shuffle_btn).performClick();
        assertTrue(HomeActivity.shuffleEnabled);
        view(R.id.player_next_btn).performClick();
        Host.idle();
        assertNotEquals(1, HomeActivity.queuePosition);
    }

    @Test
    public void headsetUnplugPausesAndMediaButtonsControl() {
        // A headset plug intent with state 0 pauses playback; the asserts follow directly, so the
        // broadcast has taken effect by the time Host.broadcast returns.
        Host.broadcast(activity, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        // The headset hook resumes playback; next and previous then move one track each way, and
        // play/pause pauses again.
        mediaButton(KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Blue River", playing());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("Amber Sky", playing());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
    }

    void mediaButton(int keyCode) {
        // Each call sends a single key-down event wrapped in ACTION_MEDIA_BUTTON.
        Host.broadcast(activity, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }
}
