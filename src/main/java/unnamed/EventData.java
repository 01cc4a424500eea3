package unnamed;

/**
 * The data of an event handed to an {@link EventTarget}.
 */
public final class EventData {
}
