package unnamed;

import android.database.Cursor;

/** One open SQLite connection. */
public interface DatabaseConnection {
    /** Compiles sql; moving the cursor steps it. */
    Cursor prepare(String sql);

    /**
     * Ends this connection; DatabaseDriver.open gives a new one.
     */
    void close();
}
