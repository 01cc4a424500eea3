package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Duration units, finest first. ParcelUtils.toDurationSaturated relies on this order
 * (MILLISECONDS to DAYS are ordinals 2 to 6).
 */
public enum DurationUnit {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    /**
     * The same-named TimeUnit, for conversions through the standard library.
     */
    public final TimeUnit timeUnit;

    DurationUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
