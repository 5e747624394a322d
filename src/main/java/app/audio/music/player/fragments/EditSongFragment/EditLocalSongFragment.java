/*
 * Edits a song's title, artist and album. The song must be set through setSong before the view is
 * created, because onViewCreated fills the fields from it. Saving trims the three fields, writes
 * them to the MediaStore under the song's id, copies them onto the same Song object and asks the
 * host to regroup albums and artists. It then shows a snackbar and goes back.
 */
package app.audio.music.player.fragments.EditSongFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.activities.SnackbarUtils;
import ad.kgac.audio.music.player.media.MediaStoreUpdater;
import ad.kgac.audio.music.player.model.Song;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Edits a local song's title, artist and album. Saving writes them to the MediaStore and to the
 * shared Song object, so every list shows the new tags.
 */
public class EditLocalSongFragment extends Fragment implements View.OnClickListener {
    Song song;
    HomeActivity homeActivity;
    EditText titleEdit;
    EditText artistEdit;
    EditText albumEdit;
    AdView adView;
    public RelativeLayout adsLayout;

    /**
     * Must be called with a non-null song before the view is created; onViewCreated dereferences
     * it.
     */
    public void setSong(Song song) {
        this.song = song;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a HomeActivity.
        homeActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_song, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new EditSongAdListener(this));
        // The ad area and the action bar both take the theme colour.
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        view.findViewById(R.id.edit_song_action_container).setBackgroundColor(HomeActivity.themeColor);
        view.findViewById(R.id.edit_song_back_btn).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.edit_song_save_btn).setOnClickListener(this);
        titleEdit = (EditText) view.findViewById(R.id.edit_song_title);
        artistEdit = (EditText) view.findViewById(R.id.edit_song_artist);
        albumEdit = (EditText) view.findViewById(R.id.edit_song_album);
        titleEdit.setText(song.getTitle());
        artistEdit.setText(song.getArtist());
        albumEdit.setText(song.getAlbum());
    }

    /**
     * The save button.
     */
    @Override
    public void onClick(View v) {
        // Each field is trimmed, so "  Song " is saved as "Song" and an all-blank field is saved
        // as an empty string.
        String title = titleEdit.getText().toString().trim();
        String artist = artistEdit.getText().toString().trim();
        String album = albumEdit.getText().toString().trim();
        // The MediaStore is written first, then the in-memory song is updated, so lists holding
        // this same object show the new tags.
        MediaStoreUpdater.updateSongTags(title, artist, album, song.getId(), getContext());
        song.setTitle(title);
        song.setArtist(artist);
        song.setAlbum(album);
        // Albums and artists are grouped by these tags, so they are grouped again.
        homeActivity.onAlbumsUpdated();
        homeActivity.onArtistsUpdated();
        SnackbarUtils.showShortMessage(homeActivity, "Song saved");
        // Leaves the editor once the tags are saved.
        homeActivity.onBackPressed();
    }
}
