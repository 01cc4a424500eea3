package unnamed;

import android.os.IBinder;

/** A connected remote service, reached through its binder. */
public class RemoteService {
    /**
     * The binder through which every call reaches the service. It is fixed at construction.
     */
    public final IBinder binder;

    public RemoteService(IBinder binder) {
        this.binder = binder;
    }
}
