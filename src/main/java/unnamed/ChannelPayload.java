package unnamed;

/**
 * Something that can be sent to a {@link PayloadReceiver}.
 */
public interface ChannelPayload {
}
