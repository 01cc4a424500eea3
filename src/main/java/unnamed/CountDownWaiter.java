package unnamed;

import java.util.concurrent.CountDownLatch;

/** A one-shot gate: await() blocks, through interrupts, until open() is called. */
public final class CountDownWaiter {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void open() {
        latch.countDown();
    }

    /** Waits until open; an interrupt met while waiting is set again before returning. */
    public void await() {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                // Keep waiting; setting the interrupt again here would make await throw at once
                // and spin.
                interrupted = true;
            }
        }
        if (interrupted) {
            // Restore the interrupt for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
