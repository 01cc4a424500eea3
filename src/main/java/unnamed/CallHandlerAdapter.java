package unnamed;

/**
 * The handler registered on a channel on behalf of an instance (target). Each call goes to the
 * handler the target holds for it, and while the target has none the call is dropped without a
 * reply:
 * <ul>
 * <li>TaggedDispatcher: its secondary (platform views, process text);</li>
 * <li>PlatformChannelHandler: its state (flutter/platform, flutter/textinput);</li>
 * <li>MultiRoleAdapter: the adapter's own onMethodCall, once its delegate is set (spell check);</li>
 * <li>TaggedHolder: the holder's own onMethodCall, once its value is set (scribe; see
 * ScribeCallHandler).</li>
 * </ul>
 * kind is the role number the constructing code gives; the route follows the target.
 */
public class CallHandlerAdapter implements CallHandler, PlatformCallHandler {
    public final int kind;
    public final Object target;

    public CallHandlerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(MethodCallInfo method, MethodResult result) {
        Object handler;
        // The type of target picks where the call goes, and this order of checks decides it.
        if (target instanceof TaggedDispatcher) {
            handler = ((TaggedDispatcher) target).secondary;
        } else if (target instanceof PlatformChannelHandler) {
            handler = ((PlatformChannelHandler) target).state;
        } else {
            // Every other target must be a MultiRoleAdapter, or this cast throws. Such a target
            // handles the call itself once its delegate is non-null.
            handler = ((MultiRoleAdapter) target).delegate == null ? null : target;
        }
        // No handler yet: the result is left unanswered.
        if (handler == null) {
            return;
        }
        deliver(handler, method, result);
    }

    @Override
    public void onMethodCall(PlatformCall call, CallResult result) {
        // Calls and results decoded by a channel are ChannelCall and ChannelResult, so both casts
        // hold for them. Other types throw ClassCastException.
        onMethodCall((MethodCallInfo) call, (MethodResult) result);
    }

    /**
     * Hands the call to handler through whichever call-handling interface it has. Calls decoded by
     * a channel are ChannelCalls answered by ChannelResults, which fit all of them.
     */
    static void deliver(Object handler, MethodCallInfo call, MethodResult result) {
        // CallHandler is tried first, so a handler that has several of these interfaces always
        // gets the CallHandler form. The last branch casts to channel types and throws for
        // anything else.
        if (handler instanceof CallHandler) {
            ((CallHandler) handler).onMethodCall(call, result);
        } else if (handler instanceof PlatformCallHandler) {
            ((PlatformCallHandler) handler).onMethodCall((PlatformCall) call, (CallResult) result);
        } else {
            ((MethodCallListener) handler).onMethodCall((ChannelCall) call, (ChannelResult) result);
        }
    }
}
