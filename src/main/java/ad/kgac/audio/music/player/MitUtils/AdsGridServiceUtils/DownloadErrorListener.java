package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import d.a.a.t;
import d.a.a.y;

/**
 * Failures of the download report are ignored without logging.
 */
class DownloadErrorListener implements t.a_2 {
    final AdsManager manager;

    DownloadErrorListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(y error) {
    }
}
