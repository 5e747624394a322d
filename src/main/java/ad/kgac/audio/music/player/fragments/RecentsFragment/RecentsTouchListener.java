/*
 * Handles taps and long presses on recents rows. A tap looks for the tapped track in
 * HomeActivity.playQueue by title and plays it there. If the track is absent, it inserts the track
 * into the queue, updates queuePosition and the shared playback flags, and then asks the host to
 * play it. A long press opens the general bottom sheet for that item. Row positions index
 * HomeActivity.recentlyPlayed directly, matching the adapter's list.
 */
package ad.kgac.audio.music.player.fragments.RecentsFragment;

import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.custombottomsheets.CustomGeneralBottomSheetDialog;
import ad.kgac.audio.music.player.listeners.RecyclerItemClickListener;
import ad.kgac.audio.music.player.model.RemoteTrack;
import ad.kgac.audio.music.player.model.Song;
import ad.kgac.audio.music.player.model.TrackItem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecentsTouchListener extends RecyclerItemClickListener {
    final RecentsFragment fragment;

    RecentsTouchListener(RecentsFragment recentsFragment, RecyclerView recyclerView) {
        super(recyclerView);
        fragment=recentsFragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onItemClick(RecyclerView parent, View view, int position, long id) {
        // The adapter shows this same list, so the adapter position is a valid index here.
        final TrackItem selectedTrack = HomeActivity.recentlyPlayed.getTracks().get(position);
        boolean trackAlreadyPresent = false;
        int targetPos = 0;
        // Linear scan for the first queue entry of the same kind, local or remote, with an equal
        // title; entries of different kinds are never compared. Example: for the queue [local "A",
        // remote "B"], a tapped remote "B" gives targetPos 1.
        for (int i = 0; i < HomeActivity.playQueue.getTracks().size(); i++) {
            final TrackItem currentTrack = HomeActivity.playQueue.getTracks().get(i);
            if (currentTrack.isSelected() && selectedTrack.isSelected()) {
                // Only titles are compared, so two different songs that share a title count as a
                // match.
                if (currentTrack.getSong().getTitle().equals(selectedTrack.getSong().getTitle())) {
                    trackAlreadyPresent = true;
                    targetPos = i;
                    break;
                }
            } else if (!currentTrack.isSelected() && !selectedTrack.isSelected()) {
                if (currentTrack.getRemoteTrack().getTitle().equals(selectedTrack.getRemoteTrack().getTitle())) {
                    trackAlreadyPresent = true;
                    targetPos = i;
                    break;
                }
            }
        }

        if (trackAlreadyPresent) {
            // A match is played where it sits, and the queue is left unchanged.
            fragment.listener.playFromPosition(targetPos);
        } else {
            // Append when the queue is empty, at its end or finished; otherwise insert after the current track
            if (selectedTrack.isSelected()) {
                final Song addedTrack = selectedTrack.getSong();
                // Empty queue: the track becomes the only entry, at position 0.
                if (HomeActivity.playQueue.getTracks().size() == 0) {
                    HomeActivity.queuePosition = 0;
                    HomeActivity.playQueue.getTracks().add(new TrackItem(true, addedTrack, null));
                } else {
                    // The current track is last: append and advance. Example: with size 4 and
                    // queuePosition 3, the position becomes 4, the new track's index.
                    if (HomeActivity.queuePosition == HomeActivity.playQueue.getTracks().size() - 1) {
                        HomeActivity.queuePosition++;
                        HomeActivity.playQueue.getTracks().add(new TrackItem(true, addedTrack, null));
                    } else {
                        // A finished queue gets the track at its end, and the position becomes the
                        // old size. isPlayerHidden is cleared before the add.
                        if (HomeActivity.isPlayerHidden) {
                            HomeActivity.isPlayerHidden = false;
                            HomeActivity.queuePosition = HomeActivity.playQueue.getTracks().size();
                            HomeActivity.playQueue.getTracks().add(new TrackItem(true, addedTrack, null));
                        } else {
                            // Otherwise the track goes right after the current one. Example: with
                            // size 5 and queuePosition 2, the position becomes 3, the track goes
                            // to index 3, and old entries 3 and 4 move to 4 and 5.
                            HomeActivity.queuePosition++;
                            HomeActivity.playQueue.getTracks().add(HomeActivity.queuePosition, new TrackItem(true, addedTrack, null));
                        }
                    }
                }
                // Playback state is set before playSelectedTrack(true) so the host sees the new local
                // song.
                HomeActivity.currentSong = addedTrack;
                // isPlayerHidden is cleared on every path through this branch, so a later tap
                // treats the queue as active.
                HomeActivity.playingLocalTrack = true;
                HomeActivity.isPaused = false;
                HomeActivity.isPlayerHidden = false;
              fragment.listener.playSelectedTrack(true);
            } else {
                // A remote track follows the same placement rules. playSelectedTrack(false) marks it as
                // remote.
                final RemoteTrack addedTrack = selectedTrack.getRemoteTrack();
                if (HomeActivity.playQueue.getTracks().size() == 0) {
                    HomeActivity.queuePosition = 0;
                    HomeActivity.playQueue.getTracks().add(new TrackItem(false, null, addedTrack));
                } else {
                    if (HomeActivity.queuePosition == HomeActivity.playQueue.getTracks().size() - 1) {
                        HomeActivity.queuePosition++;
                        HomeActivity.playQueue.getTracks().add(new TrackItem(false, null, addedTrack));
                    } else {
                        // Example: with size 3, queuePosition 1 and the player hidden, the
                        // position becomes 3 and the track is appended at index 3.
                        if (HomeActivity.isPlayerHidden) {
                            HomeActivity.isPlayerHidden = false;
                            HomeActivity.queuePosition = HomeActivity.playQueue.getTracks().size();
                            HomeActivity.playQueue.getTracks().add(new TrackItem(false, null, addedTrack));
                        } else {
                            HomeActivity.queuePosition++;
                            HomeActivity.playQueue.getTracks().add(HomeActivity.queuePosition, new TrackItem(false, null, addedTrack));
                        }
                    }
                }
                // As for local songs, the remote track and the flags are set before the host is
                // asked to play.
                HomeActivity.currentRemoteTrack = addedTrack;
                HomeActivity.playingLocalTrack = false;
                HomeActivity.isPaused = false;
                HomeActivity.isPlayerHidden = false;
                fragment.listener.playSelectedTrack(false);
            }
        }
        return true;
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        // NO_POSITION, a row that is no longer bound, cannot index the list, so the press is
        // ignored.
        if (position != RecyclerView.NO_POSITION) {
            final TrackItem currentItem = HomeActivity.recentlyPlayed.getTracks().get(position);
            final CustomGeneralBottomSheetDialog customGeneralBottomSheetDialog = new CustomGeneralBottomSheetDialog();
            // The dialog gets the position, the item and the source name "Recents", and is then
            // shown with the activity's support fragment manager under a fixed tag.
            customGeneralBottomSheetDialog.setPosition(position);
            customGeneralBottomSheetDialog.setTrackItem(currentItem);
            customGeneralBottomSheetDialog.setSource("Recents");

            customGeneralBottomSheetDialog.show(fragment.getActivity().getSupportFragmentManager(), "general_bottom_sheet_dialog");
        }
        return true;
    }
}
