package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.fragments.LocalMusicFragments.LocalMusicFragment;
import android.view.View;
import app.audio.music.player.R;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        Host.newProcess();
        home = Host.startHome();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    @Test
    public void homeShowsTheListsAndATapPlaysALocalSong() {
        HomeActivity activity = home.get();
        assertEquals(5, activity.localList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.localList.getVisibility());
        assertEquals(View.VISIBLE, activity.recentsEmptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.playlistEmptyView.getVisibility());

        Host.tap(activity.localList, 2);
        Host.idle();
        assertEquals(2, HomeActivity.queuePosition);
        assertEquals("City Nights", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_frag_container).getVisibility());
        assertEquals(1, HomeActivity.recentlyPlayed.getTracks().size());
        assertEquals(View.VISIBLE, activity.recentsList.getVisibility());

        activity.firstSectionIcon.performClick();
        Host.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LocalMusicFragment);
    }
}
