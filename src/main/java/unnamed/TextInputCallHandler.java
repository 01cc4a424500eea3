package unnamed;

/**
 * A CallHandlerAdapter for a PlatformChannelHandler's channels (kind 11 flutter/textinput, kind 7
 * flutter/platform): calls go to the handler's state, and are dropped while it is null.
 */
public class TextInputCallHandler extends CallHandlerAdapter {
    public TextInputCallHandler(int kind, Object target) {
        super(kind, target);
    }
}
