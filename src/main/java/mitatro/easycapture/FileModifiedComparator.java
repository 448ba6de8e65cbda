/*
 * Orders files newest first by last-modified time. Equal times compare as 0, so a stable sort
 * keeps their existing order, and missing files, which report 0, sort last.
 */
package mitatro.easycapture;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator
        implements Comparator<File>
{
    FileModifiedComparator(Clap_FolderActivity folderActivity) {
    }

    public final int compare(File first, File second)
    {
        if(first.lastModified() > second.lastModified())
        {
            return -1;
        } else
        if(first.lastModified() < second.lastModified())
        {
            return 1;
        } else
        {
            return 0;
        }
    }
}
