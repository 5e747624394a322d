/*
 * Live search over song titles: each text change rebuilds the fragment's shown list from
 * HomeActivity.allSongs and notifies the adapter.
 */
package ad.kgac.audio.music.player.fragments.NewPlaylistFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.model.Song;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final NewPlaylistFragment fragment;

    SearchTextWatcher(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Song song;
        // Emptiness is tested on the raw text, but matching uses the trimmed query; for input of
        // only spaces the trimmed query is "", which every title contains, so all songs show.
        if (!s.toString().equals("")) {
            fragment.songs.clear();
            for (int i = 0; i < HomeActivity.allSongs.size(); i++) {
                song = HomeActivity.allSongs.get(i);
                // Case-insensitive substring match: the query "LO" matches the title "Hello"
                // because "hello" contains "lo".
                if (song.getTitle().toLowerCase().contains(s.toString().trim().toLowerCase())) {
                    fragment.songs.add(song);
                }
            }
        } else {
            fragment.songs.clear();
            for (int i = 0; i < HomeActivity.allSongs.size(); i++) {
                fragment.songs.add(HomeActivity.allSongs.get(i));
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
