/*
 * A Robolectric test of the recents screen. It builds three recents by tapping local songs, then
 * plays one, reorders and swipes rows through the list's ItemTouchHelper callback, plays all, and
 * opens the queue. The asserts compare the screen with HomeActivity.recentlyPlayed, recentsPreview
 * and recentsAdapter, and with the play queue, so they check that these views share the same
 * TrackItem objects.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.fragments.RecentsFragment.RecentsFragment;
import ad.kgac.audio.music.player.model.TrackItem;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;
import app.audio.music.player.R;
import app.audio.music.player.fragments.PlayerFragment.PlayerFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RecentsTest {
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
    public void recentsPlayReorderRemovePlayAllAndShowTheQueue() {
        HomeActivity activity = home.get();
        // Tapping rows 0 to 2 of the local list plays three songs, which fills recents with three
        // tracks.
        for (int i = 0; i < 3; i++) {
            Host.tap(activity.localList, i);
        }
        activity.fourthSectionIcon.performClick();
        Host.idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof RecentsFragment);
        View screen = shown.getView();
        RecyclerView list = screen.findViewById(R.id.view_recent_recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Morning Light", title(list, 2));

        // Morning Light is in the queue at 0: it plays from there and nothing is added.
        Host.tap(list, 2);
        assertEquals(0, HomeActivity.queuePosition);
        assertEquals(5, HomeActivity.playQueue.getTracks().size());
        assertEquals("Morning Light", PlayerFragment.currentSong.getTitle());
        // Playing a recent moves it to row 0.
        assertEquals("Morning Light", title(list, 0));

        // The touch helper moves row 0 below the others and a swipe removes row 1.
        ItemTouchHelper.Callback callback = null;
        // The ItemTouchHelper is attached as an item decoration. Its callback is read from the
        // private field mCallback by reflection; if no helper is attached, callback stays null and
        // the next calls throw.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                callback = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
            }
        }
        RecyclerView.ViewHolder dragged = holder(list, 0);
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        // Dragging row 0 onto row 2 is accepted. clearView then ends the drag and leaves the row
        // with no background.
        assertTrue(callback.onMove(list, dragged, holder(list, 2)));
        callback.clearView(list, dragged);
        assertNull(dragged.itemView.getBackground());
        // After the move, Morning Light is third in the model too.
        assertEquals("Morning Light", HomeActivity.recentlyPlayed.getTracks().get(2).getSong().getTitle());
        // Swiping row 1 removes it, leaving City Nights and Morning Light in that order.
        callback.onSwiped(holder(list, 1), ItemTouchHelper.START);
        Host.idle();
        List<TrackItem> recents = HomeActivity.recentlyPlayed.getTracks();
        assertEquals(2, recents.size());
        assertEquals("City Nights", recents.get(0).getSong().getTitle());
        assertEquals("Morning Light", recents.get(1).getSong().getTitle());
        assertEquals(2, list.getAdapter().getItemCount());
        // The preview list and the home adapter shrink to 2 as well, and assertSame shows the
        // preview holds the same TrackItem objects.
        assertEquals(2, HomeActivity.recentsPreview.size());
        assertEquals(2, activity.recentsAdapter.getItemCount());
        assertSame(recents.get(1), HomeActivity.recentsPreview.get(1));

        // Play all queues the recents and plays one of them.
        screen.findViewById(R.id.play_all_fab_recent).performClick();
        Host.idle();
        List<TrackItem> queue = HomeActivity.playQueue.getTracks();
        assertEquals(2, queue.size());
        // The queue holds exactly the two recents; the start position may be either one, so the
        // assert only checks that the current song is the queued one at queuePosition.
        assertTrue(queue.containsAll(recents));
        assertSame(queue.get(HomeActivity.queuePosition).getSong(), PlayerFragment.currentSong);
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        // The queue button shows the full player with the queue's covers.
        screen.findViewById(R.id.add_recents_to_queue_icon).performClick();
        Host.idle();
        assertFalse(HomeActivity.isMinimized);
        // The queue icon expands the player, and its cover list shows the 2 queued tracks.
        assertEquals(View.VISIBLE, activity.playerFragment.coverList.getVisibility());
        assertEquals(2, activity.playerFragment.coverList.getAdapter().getItemCount());
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Host.row fetches the row view at this position; the ViewHolder comes from the list that
        // bound it.
        return list.getChildViewHolder(Host.row(list, position));
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) Host.row(list, position).findViewById(R.id.title_2)).getText().toString();
    }
}
