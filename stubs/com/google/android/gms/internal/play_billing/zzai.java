/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
 * Only the members the app calls. The app is always unpaid: nothing here creates a purchase; only
 * a test may build one from its own JSON.
 */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Play Billing's internal immutable list: a read-only copy of the items it was made from. */
public class zzai<E> extends AbstractList<E> {
    private final List<E> items;

    public zzai(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
