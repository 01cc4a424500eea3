// Stand-in for Google Mobile Ads' NativeAdView: a plain view holding the remote delegate (the
// minified field p) that the ads service would attach to it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import unnamed.WrappedObject;

public class NativeAdView extends FrameLayout {
    /** The remote side of the native ad view. */
    public interface Delegate {
        void setMediaViewScaleType(WrappedObject scaleType) throws RemoteException;
    }

    public Delegate p;

    public NativeAdView(Context context) {
        super(context);
    }
}
