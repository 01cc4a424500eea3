package unnamed;

/** Tests on a MIME type's top-level type; null is none of them. */
public final class MimeTypes {
    private MimeTypes() {
    }

    public static boolean isVideo(String mimeType) {
        // The prefix match is case-sensitive, so "Video/mp4" does not count as video. null gives
        // false.
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
