/*
 * Row-tap handling for the selection list: a tap adds or removes the tapped song in
 * HomeActivity.selectedSongs and keeps the fragment's selectedCount and counter text in step.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;
import ad.kgac.audio.music.player.model.Song;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

class SongItemTouchListener extends RecyclerItemClickListener {
    final NewPlaylistFragment fragment;

    SongItemTouchListener(NewPlaylistFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    // Toggles the tapped song in the shared selection and updates the counter
    @Override
    public boolean onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // position indexes the filtered list, so the song is looked up in fragment.songs, not in
        // allSongs.
        Song song = fragment.songs.get(position);
        if (HomeActivity.selectedSongs.contains(song)) {
            HomeActivity.selectedSongs.remove(song);
            fragment.selectedCount--;
        } else {
            HomeActivity.selectedSongs.add(song);
            fragment.selectedCount++;
        }
        // Example: with 2 selected, tapping an unticked song adds it and shows "3 selected".
        fragment.selectedCountText.setText(String.valueOf(fragment.selectedCount) + " selected");

        CheckBox checkBox = view.findViewById(R.id.is_selected_checkbox);
        // The box is flipped at once; notifyItemChanged then rebinds the row, where the adapter
        // sets it from selectedSongs.
        checkBox.setChecked(!checkBox.isChecked());
        fragment.adapter.notifyItemChanged(position);
        return false;
    }

    @Override
    public boolean onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        return false;
    }
}
