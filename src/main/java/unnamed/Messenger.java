package unnamed;

/**
 * Another name for BinaryMessenger, under which some callers take the messenger.
 */
public interface Messenger extends BinaryMessenger {
}
