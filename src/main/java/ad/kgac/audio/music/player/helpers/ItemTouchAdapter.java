/*
 * Receives swiped and dragged adapter positions from ItemMoveCallback so the list can change.
 */
package ad.kgac.audio.music.player.helpers;

public interface ItemTouchAdapter {
    void onItemDismiss(int position);
    void onItemMove(int fromPosition, int toPosition);
}
