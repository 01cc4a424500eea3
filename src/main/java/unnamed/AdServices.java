package unnamed;

import java.time.Clock;

/** Process-wide ad services: the clock and the error reporter. */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    /**
     * Times read from this clock are in UTC. The clock is shared by every user of instance.
     */
    public final Clock clock = Clock.systemUTC();
    public final ErrorReporter errorReporter = new ErrorReporter();
}
