package unnamed;

import java.util.ArrayDeque;

/**
 * Keeps released objects for reuse.
 */
public class ObjectPool {
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public synchronized Object acquire() {
        return free.poll();
    }

    public synchronized void release(Object item) {
        free.push(item);
    }
}
