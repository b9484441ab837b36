package unnamed;

import java.util.ArrayList;

public final class ItemCollection {

    public ArrayList items = null;
    public int counter = 0;

    public final void advance() {
        counter += 1_000;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // items starts null, so no items are listed until it is assigned.
        if (items != null) {
            for (Object obj : items) {
                sb.append(obj).append(' ');
            }
        }

        sb.append('[').append(counter).append(']');
        return sb.toString();
    }

}
