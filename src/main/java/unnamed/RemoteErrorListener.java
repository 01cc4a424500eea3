package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * A remote listener told about ad errors, in their parcel form ({@link AdErrorInfo#toParcel()}).
 */
public interface RemoteErrorListener {
    /**
     * Takes the error in Bundle form from AdErrorInfo.toParcel(). The call across processes may
     * fail.
     */
    void onError(Bundle error) throws RemoteException;
}
