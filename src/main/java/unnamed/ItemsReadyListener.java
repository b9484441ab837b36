package unnamed;

import java.util.List;

/**
 * Receives a loaded list of items, or a notice that the list was cleared.
 */
public interface ItemsReadyListener {

    void onItemsReady(List items);

    void onCleared();
}
