package unnamed;

/**
 * The status a failed connection attempt reports.
 */
public final class ConnectionStatus {
}
