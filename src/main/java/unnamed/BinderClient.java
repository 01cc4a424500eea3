package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Client side of a remote ad-response listener: each call writes the interface token and its
 * arguments to a Parcel and transacts with the binder (codes 1 response, 2 failure, 3 response
 * with request). A Parcelable argument is written as 1 and its data, or 0 for null; the error
 * and the request are written as safe-parcel objects.
 */
public class BinderClient {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public BinderClient(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    public void onResponse(ParcelFileDescriptor response) throws RemoteException {
        Parcel data = obtainData();
        // writeTypedObject writes 0 for null, or 1 and then the parcelable's data.
        data.writeTypedObject(response, 0);
        transact(1, data);
    }

    public void onFailure(RemoteError error) throws RemoteException {
        Parcel data = obtainData();
        // The 1 marks the error as present before its safe-parcel body.
        data.writeInt(1);
        // The start is remembered so finishHeader can write the body length once the fields are
        // in.
        int start = ParcelUtils.writeHeaderStart(data, 20293);
        // Field 1 is an int, so its header gives a size of 4 bytes.
        ParcelUtils.writeHeaderPair(data, 1, 4);
        data.writeInt(error.code);
        ParcelUtils.writeString(data, 2, error.message);
        ParcelUtils.finishHeader(data, start);
        transact(2, data);
    }

    public void onResponseWithRequest(ParcelFileDescriptor response, RequestParcel request)
            throws RemoteException {
        Parcel data = obtainData();
        data.writeTypedObject(response, 0);
        data.writeInt(1);
        int start = ParcelUtils.writeHeaderStart(data, 20293);
        ParcelUtils.writeBundle(data, 1, request.extras);
        ParcelUtils.finishHeader(data, start);
        transact(3, data);
    }

    private Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The interface token must come first, because the receiving stub checks it before reading
        // any argument.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data, reads the reply's exception header, and recycles both parcels. */
    private void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call, so it waits for the reply.
            binder.transact(code, data, reply, 0);
            // Rethrows here any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when the call throws. Neither may be used
            // afterwards.
            data.recycle();
            reply.recycle();
        }
    }
}
