package unnamed;

/** Receives the HTML loaded under a key, with the options it was requested with. */
public interface HtmlReceiver {
    /**
     * options are the ones the request for the HTML under key carried.
     */
    void receive(String key, ReceiveOptions options);
}
