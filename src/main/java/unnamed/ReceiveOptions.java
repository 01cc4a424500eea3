package unnamed;

/** The options an HtmlReceiver gets along with the key of what it receives. */
public final class ReceiveOptions {
}
