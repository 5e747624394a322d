/*
 * Checks the install-referrer receiver. A VIEW intent passed straight to onReceive must post
 * nothing, while an INSTALL_REFERRER broadcast must post exactly one referal_downloads request
 * naming the source and this package. Because the test waits for all requests to finish, a post
 * from the ignored intent would also show up in the single-element comparison.
 */
package ad.kgac.audio.music.player;

import static org.junit.Assert.assertEquals;

import adservice.AdServiceStub;
import android.content.Intent;
import app.audio.music.player.Tracker;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @After
    public void tearDown() {
        Host.stopAdService();
    }

    @Test
    public void installReferrerIsPostedToTheServiceAndOtherActionsAreIgnored() {
        Host.newProcess();
        AdServiceStub service = Host.startAdService(1);
        new Tracker().onReceive(Host.app(), new Intent(Intent.ACTION_VIEW).putExtra("referrer", "com.example.other"));
        Host.app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "com.example.source"));
        // The broadcast is handled asynchronously, so the test waits for the first post before
        // draining the remaining requests.
        Host.waitFor(() -> !service.posts("referal_downloads").isEmpty());
        Host.waitForRequests();
        Map<String, String> post = new HashMap<>();
        post.put("from_package_name", "com.example.source");
        post.put("to_package_name", "ad.kgac.audio.music.player");
        assertEquals(Arrays.asList(post), service.posts("referal_downloads"));
    }
}
