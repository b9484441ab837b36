package unnamed;

import java.util.ArrayList;

/**
 * One entry of a circular linked map of key to values; a new entry links to itself.
 */
public class GroupEntry {
    public final Object key;
    public ArrayList values;
    public GroupEntry next;

    public GroupEntry(Object key) {
        this.key = key;
        this.next = this;
    }
}
