package unnamed;

/**
 * Told when a native ad has loaded.
 */
public interface NativeAdLoadedListener {
    /**
     * nativeAd is the loaded ad to bind.
     */
    void bindNativeAd(LoadedNativeAd nativeAd);
}
