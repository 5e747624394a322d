/*
 * Runs the app the way a user launches it, with Robolectric standing in for the device. It first
 * fakes granted permissions, a media store of songs, media info, a bound player service and an ad
 * service stub. It then follows the launcher intent to the splash screen and the splash screen's
 * next started activity to the home screen, and prints the resume bar plus the recents, playlists
 * and local lists. Teardown waits for pending requests and then destroys home, then the splash
 * screen, then stops the stub.
 */
package ad.kgac.audio.music.player;

import static org.robolectric.Shadows.shadowOf;

import ad.kgac.audio.music.player.activities.HomeActivity;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.audio.music.player.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (not a test of the suite):
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Robolectric does the host's part; the app starts from its launcher activity, and this prints the
 * screens reached and the home lists as the user sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.newProcess();
        Host.grantPermissions();
        Host.mediaStore(Host.SONGS);
        Host.mediaInfo();
        Host.bindPlayerService();
        Host.startAdService(1);

        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        ActivityController<? extends Activity> splash = open(launch);
        // The splash screen forwards to home after one second, so idling 1000 ms makes the next
        // started activity available.
        Host.idleFor(1000);
        ActivityController<? extends Activity> home = open(shadowOf(splash.get()).getNextStartedActivity());
        HomeActivity activity = (HomeActivity) home.get();
        // The home lists are filled after setup returns, so printing waits until localList exists.
        Host.waitFor(() -> activity.localList != null);
        if (activity.resumeBar.getVisibility() == View.VISIBLE) {
            System.out.println("Resume: " + activity.titleText.getText());
        }
        print(activity, R.string.home_recents, activity.recentsList, activity.recentsEmptyView);
        print(activity, R.string.home_playlists, activity.playlistList, activity.playlistEmptyView);
        print(activity, R.string.home_local, activity.localList, activity.localEmptyView);

        Host.waitForRequests();
        home.pause().stop().destroy();
        splash.pause().stop().destroy();
        Host.stopAdService();
    }

    /** Starts the activity an intent names, as the system would, and tells which screen is shown. */
    static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        System.out.println("Screen: " + intent.getComponent().getShortClassName());
        // Class.forName loads the component named in the intent; asSubclass throws if it is not an
        // Activity, and setup runs it through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static void print(Activity activity, int header, RecyclerView list, View emptyView) {
        System.out.println(activity.getString(header) + ":");
        // A hidden list prints its empty-state view instead of rows.
        if (list.getVisibility() != View.VISIBLE) {
            System.out.println("  " + text(emptyView));
            return;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println("  " + text(Host.row(list, i)));
        }
    }

    /** The visible text of a view and its children. */
    static String text(View view) {
        // A TextView gives its own text. A ViewGroup joins the non-empty texts of its visible
        // children with " - ", so a row with a title and an artist prints "title - artist". Any
        // other view yields an empty string and is skipped by its parent.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && !text(child).isEmpty()) {
                texts.add(text(child));
            }
        }
        return String.join(" - ", texts);
    }
}
