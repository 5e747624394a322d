/*
 * Clear-selection handler: lets the host react through onCancel, redraws the rows and sets the
 * counter text back to "0 selected".
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
    final NewPlaylistFragment fragment;

    ClearSelectionClickListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onCancel();
        fragment.adapter.notifyDataSetChanged();
        // The counter is set to zero here, not recomputed from HomeActivity.selectedSongs.
        fragment.selectedCount = 0;
        fragment.selectedCountText.setText(String.valueOf(fragment.selectedCount) + " selected");
    }
}
