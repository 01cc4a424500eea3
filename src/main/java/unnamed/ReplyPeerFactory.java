package unnamed;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * Creates a peer when the WebView has none yet for an object. Kind 2 makes the {@link ReplyPeer}
 * of the JavaScript reply proxy it holds.
 */
public final class ReplyPeerFactory implements Callable<Object> {
    public final int kind;
    public final Object target;

    public ReplyPeerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        // Builds a ReplyPeer whatever kind is. target must be a JsReplyProxyBoundaryInterface, or
        // the cast fails.
        return new ReplyPeer((JsReplyProxyBoundaryInterface) target);
    }
}
