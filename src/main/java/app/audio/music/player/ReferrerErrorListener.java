package app.audio.music.player;

import d.a.a.t;
import d.a.a.y;

/**
 * Failures of the referrer post are dropped without logging or retry.
 */
class ReferrerErrorListener implements t.a_2 {
    final Tracker tracker;

    ReferrerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(y error) {
    }
}
