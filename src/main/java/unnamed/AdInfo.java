package unnamed;

/**
 * A piece of ad information handed to an {@link InfoReceiver}.
 */
public final class AdInfo {
}
