// Stand-in for Chromium's WebView support-library boundary interface of a web message port; the
// app only holds ports here and calls nothing on them.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
