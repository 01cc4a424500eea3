package unnamed;

import android.os.RemoteException;

/**
 * The remote side of a native ad that shows its media in a view of ours.
 */
public interface RemoteAdDelegate {
    /** The context to build the media view in, wrapped. */
    WrappedObject getContextWrapper() throws RemoteException;

    /**
     * Hands over the media view built in the wrapped context. The call across processes may fail.
     */
    void setMediaView(WrappedObject mediaView) throws RemoteException;
}
