/*
 * Resets the search: hides the keyboard, empties the query and refills the shared song list with
 * every song from HomeActivity.allSongs, then tells the adapter to redraw.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final NewPlaylistFragment fragment;

    ClearSearchClickListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        // Emptying the text also fires SearchTextWatcher, which reacts to the change as well.
        fragment.searchEditText.setText("");
        fragment.songs.clear();
        for (int i = 0; i < HomeActivity.allSongs.size(); i++) {
            fragment.songs.add(HomeActivity.allSongs.get(i));

        }
        fragment.adapter.notifyDataSetChanged();
    }
}
