package unnamed;

/**
 * One step of a timestamp search. type 0: target found at position; -1: the position was too
 * late (timestamp is the first one found); -2: too early (timestamp is the last one found); -3:
 * no timestamp at all.
 */
public class TimestampSearchResult {
    /**
     * One shared instance serves every no-timestamp result; its timestamp and position carry no
     * found value.
     */
    public static final TimestampSearchResult NO_TIMESTAMP = new TimestampSearchResult(-3, -9223372036854775807L, -1);

    public final int type;
    public final long timestamp;
    public final long position;

    public TimestampSearchResult(int type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }
}
