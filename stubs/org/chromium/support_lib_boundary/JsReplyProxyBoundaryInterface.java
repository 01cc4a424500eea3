// Stand-in for Chromium's WebView support-library boundary interface of a JavaScript reply
// proxy: it keeps one app-side peer, made by the given creator the first time.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> peerCreator);
}
