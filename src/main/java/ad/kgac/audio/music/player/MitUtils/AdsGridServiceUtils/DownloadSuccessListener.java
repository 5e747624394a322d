package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Keeps the download reply body on AdsManager as downloadResponse.
 */
class DownloadSuccessListener implements Response.Listener<String> {
    final AdsManager manager;

    DownloadSuccessListener(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String response) {
        manager.downloadResponse = response;
    }
}
