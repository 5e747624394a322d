/*
 * Orders songs by title using case-sensitive String.compareTo, so "Zoo" sorts before "abc".
 */
package ad.kgac.audio.music.player.media.comparators;

import ad.kgac.audio.music.player.model.Song;

import java.util.Comparator;

public class SongTitleComparator implements Comparator<Song> {

    @Override
    public int compare(Song x, Song y) {
        return x.getTitle().toString().compareTo(y.getTitle().toString());
    }
}
