/*
 * Walks a ViewGroup's children by position and reads the live child count at each step, so
 * children added or removed during iteration change what is visited.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a ViewGroup's children; remove() takes the last one returned out of the group.
 */
public final class ViewGroupIterator implements Iterator<View> {
    public final ViewGroup viewGroup;
    private int index;

    public ViewGroupIterator(ViewGroup viewGroup, int kind) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean hasNext() {
        return index < viewGroup.getChildCount();
    }

    @Override
    public View next() {
        View child = viewGroup.getChildAt(index++);
        if (child == null) {
            throw new NoSuchElementException();
        }
        return child;
    }

    @Override
    public void remove() {
        // Stepping the index back first makes the next call return the child that slid into the
        // removed slot.
        viewGroup.removeViewAt(--index);
    }
}
