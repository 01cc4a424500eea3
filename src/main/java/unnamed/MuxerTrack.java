package unnamed;

/** A track added to an MP4 muxer; its format gives the sample MIME type. */
public final class MuxerTrack {
    /**
     * The MIME type is reached as trackInfo.format.sampleMimeType.
     */
    public final TrackInfo trackInfo;

    public MuxerTrack(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public static final class TrackInfo {
        public final Format format;

        public TrackInfo(Format format) {
            this.format = format;
        }
    }

    public static final class Format {
        /**
         * May be null. MimeTypes tests treat null as no type.
         */
        public final String sampleMimeType;

        public Format(String sampleMimeType) {
            this.sampleMimeType = sampleMimeType;
        }
    }
}
