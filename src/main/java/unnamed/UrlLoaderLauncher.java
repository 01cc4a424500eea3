package unnamed;

/** Starts loading a URL in the background. */
public interface UrlLoaderLauncher {
    /**
     * Returns at launch, before the URL has loaded, since loading runs in the background.
     */
    LaunchResult launchUrlLoader(String url);
}
