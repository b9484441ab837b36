package unnamed;

import java.util.ArrayList;

/**
 * A grid of stock photos; a tap hands the photo (or its compressed image) to the listener.
 */
public class PhotoAdapter {
    public final ArrayList<ImageItem> items = new ArrayList<>();
    public ItemListener listener;
}
