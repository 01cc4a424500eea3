package unnamed;

import android.content.Context;

public class DatabaseConfiguration {
    /** Resolves database names to files under the databases dir. */
    public final Context context;
    public final JournalMode journalMode;

    public DatabaseConfiguration(Context context, JournalMode journalMode) {
        this.context = context;
        this.journalMode = journalMode;
    }
}
