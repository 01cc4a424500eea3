// Stand-in for androidx.sqlite's driver over the Android framework SQLite: opens a database file
// (or ":memory:") with android.database.sqlite and hands back a connection to it.
package androidx.sqlite.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import unnamed.DatabaseConnection;
import unnamed.DatabaseDriver;

public final class FrameworkSqliteDriver implements DatabaseDriver {
    @Override
    public DatabaseConnection open(String fileName) {
        // Runs the query at once; the real driver's prepare only compiles.
        SQLiteDatabase database = ":memory:".equals(fileName) ? SQLiteDatabase.create(null)
                : SQLiteDatabase.openOrCreateDatabase(fileName, null);
        return new DatabaseConnection() {
            @Override
            public Cursor prepare(String sql) {
                return database.rawQuery(sql, null);
            }

            @Override
            public void close() {
                database.close();
            }
        };
    }
}
