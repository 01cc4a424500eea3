package unnamed;

/** The SQLite journal mode a database is configured with. */
public enum JournalMode {
    TRUNCATE,
    /**
     * Write-ahead logging lets readers proceed while another connection writes.
     */
    WRITE_AHEAD_LOGGING
}
