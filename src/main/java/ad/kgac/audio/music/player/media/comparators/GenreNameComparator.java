/*
 * Orders genres by name using case-sensitive String.compareTo, so "Rock" sorts before "jazz".
 */
package ad.kgac.audio.music.player.media.comparators;

import ad.kgac.audio.music.player.model.Genre;

import java.util.Comparator;

public class GenreNameComparator implements Comparator<Genre> {
    @Override
    public int compare(Genre p, Genre c) {
        return p.getName().toString().compareTo(c.getName().toString());
    }
}
