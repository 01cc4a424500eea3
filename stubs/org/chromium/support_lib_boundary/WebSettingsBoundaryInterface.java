// Stand-in for Chromium's WebView support-library boundary interface of a WebView's settings:
// the two settings the app changes.
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {
    void setWebauthnSupport(int support);

    void setPaymentRequestEnabled(boolean enabled);
}
