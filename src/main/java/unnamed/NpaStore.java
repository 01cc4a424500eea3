package unnamed;

/**
 * Keeps the non-personalized-ads consent: 1 on, 0 off, -1 reset, with the timestamp of the
 * setting that gave it.
 */
public final class NpaStore {
    public long timestamp;
    public int npa = -1;

    /**
     * Sets both values under one lock. A reader that needs a matching pair must take the same
     * lock.
     */
    public synchronized void update(long timestamp, int npa) {
        this.timestamp = timestamp;
        this.npa = npa;
    }
}
