package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Work that is finished from outside; {@link #done} opens once {@link #finish()} is called.
 */
public final class PendingTask {
    public final CountDownLatch done = new CountDownLatch(1);

    public void finish() {
        // Calling finish again does nothing; once the latch reaches zero it stays open.
        done.countDown();
    }
}
