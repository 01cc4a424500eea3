package unnamed;

/**
 * A CallHandlerAdapter under the name TaggedDispatcher's process-text role uses.
 */
public class ChannelHandlerAdapter extends CallHandlerAdapter {
    public ChannelHandlerAdapter(int kind, Object target) {
        // Adds nothing; the routing is all CallHandlerAdapter's and follows the target.
        super(kind, target);
    }
}
