package mitatro.easycapture;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by lastModified. Equal times compare as 0, and non-File elements throw
 * ClassCastException.
 */
final class FileModifiedComparator
        implements Comparator
{
    FileModifiedComparator(Clap_FolderActivity folderActivity) {
    }

    public final int compare(Object first, Object second)
    {
        if(((File)first).lastModified() > ((File)second).lastModified())
        {
            return -1;
        } else
        if(((File)first).lastModified() < ((File)second).lastModified())
        {
            return 1;
        } else
        {
            return 0;
        }
    }
}
