package unnamed;

/** One of the keyboard manager's key-event handlers; the first one tracks the pressed keys. */
public interface KeyHandler {
}
