/*
 * Orders albums by name using case-sensitive String.compareTo, so "Zebra" sorts before "apple".
 */
package ad.kgac.audio.music.player.media.comparators;

import ad.kgac.audio.music.player.model.Album;

import java.util.Comparator;

public class AlbumNameComparator implements Comparator<Album> {

    @Override
    public int compare(Album p, Album c) {
        return p.getName().toString().compareTo(c.getName().toString());
    }
}
