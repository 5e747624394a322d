package ad.kgac.audio.music.player.imagecache;

import app.audio.music.player.R;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows artwork in an ImageView: a web URL is loaded through Picasso, anything else is taken as
 * an album name whose art is looked up in the MediaStore.
 */
public class ImageLoader {
    final Context context;
    // Set by screens to say where the loader is used ("folder", "all_playlist").
    public String mode;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void displayImage(String key, ImageView view) {
        if (key != null && (key.startsWith("http://") || key.startsWith("https://"))) {
            Picasso.with(context).load(key).placeholder(R.drawable.ic_defaultmusic).error(R.drawable.ic_defaultmusic).into(view);
            return;
        }
        Bitmap art = null;
        String path = key == null ? null : albumArtPath(key);
        if (path != null) {
            art = BitmapFactory.decodeFile(path);
        }
        if (art != null) {
            view.setImageBitmap(art);
        } else {
            view.setImageResource(R.drawable.ic_defaultmusic);
        }
    }

    /**
     * Returns the art file of the first album with this name, or null when there is none.
     */
    String albumArtPath(String album) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums.ALBUM_ART}, MediaStore.Audio.Albums.ALBUM + "=?",
                new String[]{album}, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        if (cursor.moveToFirst()) {
            path = cursor.getString(0);
        }
        cursor.close();
        return path;
    }
}
