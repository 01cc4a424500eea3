package unnamed;

/**
 * Another name for BinaryMessenger, under which some callers take the messenger.
 */
public interface ChannelMessenger extends BinaryMessenger {
}
