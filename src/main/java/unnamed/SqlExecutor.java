package unnamed;

import android.database.Cursor;

public final class SqlExecutor {
    /** Runs one statement on the connection, ignoring any rows. */
    public static void execute(DatabaseConnection connection, String sql) {
        try (Cursor cursor = connection.prepare(sql)) {
            // Steps only to the first row. The cursor is closed even if this throws.
            cursor.moveToFirst();
        }
    }
}
