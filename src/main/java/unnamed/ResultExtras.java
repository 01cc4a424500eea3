package unnamed;

import android.os.Bundle;

/** Extra values delivered with a built result list. */
public class ResultExtras {
    /**
     * Delivered along with the built result list.
     */
    public final Bundle values;

    public ResultExtras(Bundle values) {
        this.values = values;
    }
}
