package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import d.a.a.t;

/**
 * Keeps the download reply body on AdsManager as downloadResponse.
 */
class DownloadSuccessListener implements t.b_2<String> {
    final AdsManager manager;

    DownloadSuccessListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(String response) {
        manager.downloadResponse = response;
    }
}
