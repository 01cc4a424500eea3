package unnamed;

/**
 * The state of one database across connections. The first connection configures the database
 * (journal mode, then per-connection setup and onOpen); isInitializing is set by the caller while
 * that runs.
 */
public class ConnectionManager {
    public final DatabaseConfiguration configuration;
    public final DatabaseCallback callback;
    public boolean isConfigured;
    public boolean isInitializing;

    public ConnectionManager(DatabaseConfiguration configuration, DatabaseCallback callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    /**
     * Runs for the database's first connection; later connections need only configureConnection.
     */
    public static void configureDatabase(ConnectionManager manager, DatabaseConnection connection) {
        boolean wal = manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING;
        // WAL pairs with synchronous NORMAL; any other mode uses TRUNCATE with FULL.
        SqlExecutor.execute(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SqlExecutor.execute(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        configureConnection(connection);
        manager.callback.onOpen(connection);
        // Set only after onOpen returns, so a throwing callback leaves isConfigured false.
        manager.isConfigured = true;
    }

    /** Setup every connection gets: wait up to 3 s for a locked database. */
    public static void configureConnection(DatabaseConnection connection) {
        SqlExecutor.execute(connection, "PRAGMA busy_timeout = 3000");
    }
}
