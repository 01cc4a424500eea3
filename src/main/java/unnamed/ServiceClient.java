package unnamed;

import android.os.DeadObjectException;
import android.os.IBinder;

/** A client of a bound service. It is its own connector: it hands out the service it is bound to. */
public class ServiceClient {
    /**
     * Points to this object, so asking the connector for the service reaches this client.
     */
    public final ServiceClient connector = this;
    public final IBinder binder;

    public ServiceClient(IBinder binder) {
        this.binder = binder;
    }

    /** Throws DeadObjectException when the service's process has died. */
    public RemoteService getService() throws DeadObjectException {
        // Checked on every call. The binder can still die right after this check passes.
        if (!binder.isBinderAlive()) {
            throw new DeadObjectException();
        }
        return new RemoteService(binder);
    }
}
