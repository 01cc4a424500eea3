package unnamed;

/**
 * Receives ad information.
 */
public interface InfoReceiver {

    /**
     * Each call hands over one piece of ad information.
     */
    void receive(AdInfo info);
}
