package unnamed;

/** The object that asks for HTML to be loaded and received. */
public interface HtmlLoaderOwner {
}
