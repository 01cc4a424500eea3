package unnamed;

/**
 * Three timestamps pushed together on a timestamp stack.
 */
public final class TimedEntry {
    public final long first;
    public final long second;
    public final long third;

    /**
     * The three timestamps are kept in one object so they are pushed and popped as one.
     */
    public TimedEntry(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
