/*
 * Writes a new title, artist and album into the media store row for one audio item, which is
 * picked by its media store id.
 */
package ad.kgac.audio.music.player.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreUpdater {

    public static void updateSongTags(String title, String artist, String album, long id, Context context) {

        ContentResolver resolver = context.getContentResolver();

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        //new value for column
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);

        // The id is a bound selection argument, so only the row whose _ID equals it changes. An
        // unknown id updates no row.
        resolver.update(uri, values, MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(id)});
    }
}
