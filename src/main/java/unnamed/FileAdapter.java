package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * A list of files; a tap hands the file's path to the listener.
 */
public class FileAdapter {
    public final ArrayList<File> files = new ArrayList<>();
    public ItemListener listener;
}
