package unnamed;

/**
 * Wraps an object for a role chosen by kind. Kind 9 wraps a MultiRoleAdapter as the
 * flutter/spellcheck call handler (see CallHandlerAdapter); kind 29 carries a load response as a
 * completed result value.
 */
public class RoleWrapper extends CallHandlerAdapter {
    /**
     * Passes kind and target unchanged to CallHandlerAdapter, which picks the role.
     */
    public RoleWrapper(int kind, Object target) {
        super(kind, target);
    }
}
