package unnamed;

import android.util.Log;

/**
 * Media helpers: logging and MPEG audio frame header decoding.
 */
public final class MediaUtil {
    /**
     * Indexed by the 2-bit sampling rate field. MPEG 2 halves these rates and MPEG 2.5 quarters
     * them.
     */
    private static final int[] SAMPLING_RATE_V1 = {44100, 48000, 32000};
    /**
     * Bitrate tables start at field value 1, so lookups subtract one. Values 0 and 15 are rejected
     * first.
     */
    private static final int[] BITRATE_V1_L1 = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
    private static final int[] BITRATE_V2_L1 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
    private static final int[] BITRATE_V1_L2 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
    private static final int[] BITRATE_V1_L3 = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
    private static final int[] BITRATE_V2 = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};

    private MediaUtil() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The size in bytes of the MPEG audio frame whose 4 byte header is header, or -1 if header
     * is not a valid MPEG audio frame header.
     */
    public static int frameSize(int header) {
        // 11 sync bits
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        // version: 0 = MPEG 2.5, 1 = reserved, 2 = MPEG 2, 3 = MPEG 1
        int version = (header >>> 19) & 3;
        if (version == 1) {
            return -1;
        }
        // layer: 1 = III, 2 = II, 3 = I, 0 = reserved
        int layer = (header >>> 17) & 3;
        if (layer == 0) {
            return -1;
        }
        int bitrateIndex = (header >>> 12) & 15;
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return -1;
        }
        int samplingRateIndex = (header >>> 10) & 3;
        if (samplingRateIndex == 3) {
            return -1;
        }
        // Example: index 0 gives 44100 Hz for MPEG 1, 22050 Hz for MPEG 2 and 11025 Hz for MPEG
        // 2.5.
        int samplingRate = SAMPLING_RATE_V1[samplingRateIndex];
        if (version == 2) {
            samplingRate /= 2;
        } else if (version == 0) {
            samplingRate /= 4;
        }
        int padding = (header >>> 9) & 1;
        if (layer == 3) {
            int bitrate = version == 3 ? BITRATE_V1_L1[bitrateIndex - 1] : BITRATE_V2_L1[bitrateIndex - 1];
            return (12 * bitrate / samplingRate + padding) * 4;
        }
        int bitrate;
        if (version == 3) {
            bitrate = layer == 2 ? BITRATE_V1_L2[bitrateIndex - 1] : BITRATE_V1_L3[bitrateIndex - 1];
        } else {
            // MPEG 2 and 2.5 use one table for both layer II and layer III.
            bitrate = BITRATE_V2[bitrateIndex - 1];
        }
        if (version == 3) {
            // MPEG 1 layers II and III hold 1152 samples, and 1152 / 8 gives 144. Example: 128000
            // bps at 44100 Hz gives 417 bytes, or 418 with padding.
            return 144 * bitrate / samplingRate + padding;
        }
        // MPEG 2 and 2.5 layer III frames hold half as many samples.
        return (layer == 1 ? 72 : 144) * bitrate / samplingRate + padding;
    }
}
