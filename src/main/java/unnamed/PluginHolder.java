package unnamed;

/**
 * State of the platform plugins served by MultiRoleAdapter: the view whose pointer icon the mouse
 * cursor sets, and the handler for platform-view calls (a ChannelAdapter; while it is null those
 * calls are dropped). systemCursors maps cursor names to PointerIcon types and is built once.
 */
public class PluginHolder {
    /**
     * Static, so it is shared by all holders. Build it once and reuse it.
     */
    public static CompactMap systemCursors;

    public Object view;
    public Object handler;
}
