/*
 * On click, toggles the current track's favourite state: it flips the heart icon and isFavorite,
 * asks the fragment to add or remove the track, then starts a favourites sync.
 */
package app.audio.music.player.fragments.PlayerFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;

import android.os.AsyncTask;
import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    FavoriteClickListener(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isFavorite) {
            this.fragment.favoriteButton.setImageResource(R.drawable.ic_borderfavorite_player);
            this.fragment.isFavorite = false;
            this.fragment.removeFromFavorites();
        } else {
            this.fragment.favoriteButton.setImageResource(R.drawable.ic_fillfavorite_player);
            this.fragment.isFavorite = true;
            this.fragment.addToFavorites();
        }
        // Runs in both branches on the shared thread pool, and starts only after the fragment's
        // add or remove call has returned.
        new HomeActivity.FavoriteSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
