package unnamed;

import android.os.Bundle;

/** An ad request as sent to a remote client; extras may be null. */
public class RequestParcel {
    /**
     * Null when the request carries no extras, so check it before reading.
     */
    public final Bundle extras;

    public RequestParcel(Bundle extras) {
        this.extras = extras;
    }
}
