/*
 * Stores the first outcome it is given, either a value or a throwable, and counts its one-shot
 * latch down so that outcome is fixed.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Completes once, with a value or with a failure.
 */
public class ResultFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable failure;

    /**
     * Synchronized together with setException, so the count check and the countDown happen as one
     * step. Once either call has succeeded, both return false and leave the stored outcome as it
     * is.
     */
    public synchronized boolean set(Object value) {
        if (done.getCount() == 0) {
            return false;
        }
        this.value = value;
        done.countDown();
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (done.getCount() == 0) {
            return false;
        }
        this.failure = failure;
        done.countDown();
        return true;
    }
}
