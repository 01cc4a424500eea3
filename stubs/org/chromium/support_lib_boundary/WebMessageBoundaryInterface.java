// Stand-in for Chromium's WebView support-library boundary interface of a web message: its
// string data, its payload and its ports, each crossing the boundary as an InvocationHandler.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageBoundaryInterface {
    String getData();

    InvocationHandler getMessagePayload();

    InvocationHandler[] getPorts();
}
