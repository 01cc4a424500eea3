package unnamed;

import android.webkit.WebView;

/** A measurement partner bound to the web view it measures. */
public class PartnerSession {
    public final PartnerInfo partner;
    /**
     * The web view that partner measures, held by reference.
     */
    public final WebView webView;

    public PartnerSession(PartnerInfo partner, WebView webView) {
        this.partner = partner;
        this.webView = webView;
    }
}
