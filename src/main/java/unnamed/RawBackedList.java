/*
 * List exposing raw items, underlying elements and an unmodifiable view.
 */
package unnamed;

import java.util.List;

public interface RawBackedList extends List {
    void insertItem(RawElement item);

    Object getRaw(int i);

    List getUnderlyingElements();

    RawBackedList getUnmodifiableView();
}
