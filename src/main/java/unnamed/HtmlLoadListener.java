package unnamed;

/** Told when an HTML page has been loaded. */
public interface HtmlLoadListener {
    /**
     * html is the loaded page; the other arguments say how it was obtained.
     */
    void onHtmlLoaded(String url, int status, String html, boolean fromCache);
}
