package unnamed;

/**
 * The JSON message codec (StandardCodec kind 1), used on flutter/keyevent.
 */
public class EventCodec extends StandardCodec {
    /**
     * Shared instance; the public constructor still allows others.
     */
    public static final EventCodec instance = new EventCodec();

    public EventCodec() {
        super(1);
    }
}
