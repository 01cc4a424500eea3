package unnamed;

import android.os.RemoteException;

/**
 * A remote party that takes a call's result; the call across the process boundary may fail.
 */
public interface RemoteListener {

    /**
     * payload is passed as it is. A RemoteException means the remote side could not take it.
     */
    void onResult(Object payload) throws RemoteException;
}
