package unnamed;

/** Converts 90 kHz stream clock values to microseconds, plus an offset. */
public class TimestampConverter {
    public final long offsetUs;

    public TimestampConverter(long offsetUs) {
        this.offsetUs = offsetUs;
    }

    public long adjust(long clock90kHz) {
        // Multiplies before dividing to keep precision, e.g. 90 ticks give 1000 us; overflows
        // beyond about 9.2e12 ticks.
        return clock90kHz * 1000000L / 90000L + offsetUs;
    }
}
