/*
 * Implemented by rows so that ItemMoveCallback can mark the start and end of a gesture.
 */
package ad.kgac.audio.music.player.helpers;

public interface ItemTouchViewHolder {

    void onItemSelected();
    void onItemClear();
}
