package app.audio.music.player;

import d.a.a.t;

/**
 * Stores the service reply on the Tracker that sent the request.
 */
class ReferrerListener implements t.b_2<String> {
    final Tracker tracker;

    ReferrerListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(String response) {
        tracker.referrer = response;
    }
}
