package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * The app-side peer of the WebView's JavaScript reply proxy; one exists per proxy.
 */
public final class ReplyPeer {
    /**
     * The proxy this peer stands for; each proxy has its own peer.
     */
    public final JsReplyProxyBoundaryInterface proxy;

    public ReplyPeer(JsReplyProxyBoundaryInterface proxy) {
        this.proxy = proxy;
    }
}
