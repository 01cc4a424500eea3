package unnamed;

import java.util.concurrent.CountDownLatch;

/** Tracks one ad request until its response or error has been delivered. */
public class RequestTracker {
    /**
     * The count is 1. The first finish() releases the waiters, and later calls change nothing.
     */
    public final CountDownLatch finished = new CountDownLatch(1);

    public void finish() {
        finished.countDown();
    }
}
