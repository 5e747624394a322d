/*
 * Holds a list of folders that starts empty. addFolder appends to whichever list is current,
 * including one swapped in through setFolders.
 */
package ad.kgac.audio.music.player.model;

import java.util.ArrayList;
import java.util.List;

public class FolderCollection {
    private List<Folder> folders = new ArrayList<>();

    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> tracks) {
        this.folders = tracks;
    }

    public void addFolder(Folder track) {
        folders.add(track);
    }
}
