package unnamed;

import android.os.RemoteException;

/**
 * A loaded native ad: the remote object behind it and the information about the response that
 * delivered it.
 */
public class LoadedNativeAd {
    /** The remote side of a loaded native ad. */
    public interface Delegate {
        /**
         * The remote side may be in another process; a failed call raises RemoteException.
         */
        void setOnPaidEventListener(PaidEventListenerWrapper listener) throws RemoteException;
    }

    public final Delegate delegate;
    private final Object responseInfo;

    public LoadedNativeAd(Delegate delegate, Object responseInfo) {
        this.delegate = delegate;
        this.responseInfo = responseInfo;
    }

    /**
     * Returned as stored, null included.
     */
    public Object responseInfo() {
        return responseInfo;
    }
}
