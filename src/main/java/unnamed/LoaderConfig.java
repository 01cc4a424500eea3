package unnamed;

/** Settings for loading URLs: the User-Agent sent and the connect and read timeouts. */
public class LoaderConfig {
    public final String userAgent;
    /**
     * One value serves both the connect and read timeouts; 0 means no timeout.
     */
    public final int timeoutMillis;

    public LoaderConfig(String userAgent, int timeoutMillis) {
        this.userAgent = userAgent;
        this.timeoutMillis = timeoutMillis;
    }
}
