package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

/** A native ad image held by the ads service; every call may fail remotely. */
public interface NativeImage {
    /** The wrapped drawable, or null when there is none. */
    WrappedObject getDrawableWrapper() throws RemoteException;

    /**
     * Where the image can be loaded from. This call, like every other here, may fail remotely.
     */
    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;

    int getWidth() throws RemoteException;

    int getHeight() throws RemoteException;

    Bundle loadExtras() throws RemoteException;
}
