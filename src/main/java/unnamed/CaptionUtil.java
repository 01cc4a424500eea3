package unnamed;

import android.util.Log;

/**
 * Takes CEA-608/708 caption data out of SEI messages (ATSC A/53 and DirecTV user data).
 */
public final class CaptionUtil {
    /** A timestamp that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** Sample flag: the sample is a key frame. */
    public static final int FLAG_KEY_FRAME = 1;

    private static final String TAG = "CaptionUtil";
    private static final int PAYLOAD_TYPE_CC = 4;
    private static final int COUNTRY_CODE = 0xB5;
    private static final int PROVIDER_CODE_ATSC = 0x31;
    private static final int PROVIDER_CODE_DIRECTV = 0x2F;
    private static final int USER_ID_GA94 = 0x47413934;
    private static final int USER_DATA_TYPE_CC = 0x03;

    private CaptionUtil() {
    }

    /**
     * Reads the SEI messages in {@code sei} and writes the caption data of each supported one to
     * every output, as a key-frame sample at {@code timestamp} (µs) unless that is
     * {@link #TIME_UNSET}.
     */
    public static void consume(long timestamp, ParsableBytes sei, SampleOutput[] outputs) {
        // A type and a size need at least two bytes, so a single trailing byte is left unread.
        while (sei.bytesLeft() > 1) {
            int payloadType = readNon255TerminatedValue(sei);
            int payloadSize = readNon255TerminatedValue(sei);
            // Fixed before the payload is read, so a payload that is partly read or skipped still
            // resumes at the next message.
            int nextPosition = sei.getPosition() + payloadSize;
            // A header that runs out (-1) or a size past the end drops the rest of the unit,
            // rather than reading beyond it.
            if (payloadSize == -1 || payloadSize > sei.bytesLeft()) {
                Log.w(TAG, "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = sei.limit();
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                int countryCode = sei.readUnsignedByte();
                int providerCode = sei.readUnsignedShort();
                int userIdentifier = 0;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    // Only ATSC carries the 4-byte user identifier; DirecTV goes straight to the
                    // type code.
                    userIdentifier = sei.readInt();
                }
                int userDataTypeCode = sei.readUnsignedByte();
                if (providerCode == PROVIDER_CODE_DIRECTV) {
                    // user_data_length
                    sei.skipBytes(1);
                }
                // For unsupported payloads, reading these fields ahead of the check has no effect,
                // because the position is reset to nextPosition below.
                boolean supported = countryCode == COUNTRY_CODE
                        && (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV)
                        && userDataTypeCode == USER_DATA_TYPE_CC;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    supported &= userIdentifier == USER_ID_GA94;
                }
                if (supported) {
                    consumeCcData(timestamp, sei, outputs);
                }
            }
            sei.setPosition(nextPosition);
        }
    }

    /**
     * Writes the cc_data constructs (3 bytes each) to every output, when the process flag is set.
     */
    private static void consumeCcData(long timestamp, ParsableBytes data, SampleOutput[] outputs) {
        // reserved (1), process_cc_data_flag (1), zero_bit (1), cc_count (5)
        int firstByte = data.readUnsignedByte();
        // Bit 6 is process_cc_data_flag. When it is clear, the constructs are ignored.
        if ((firstByte & 0x40) == 0) {
            return;
        }
        int ccCount = firstByte & 0x1F;
        // em_data
        data.skipBytes(1);
        // For example, a cc_count of 20 gives 60 bytes.
        int sampleLength = ccCount * 3;
        int sampleStart = data.getPosition();
        for (SampleOutput output : outputs) {
            // Every output reads the same bytes, so the position goes back to the start of the cc
            // data each time.
            data.setPosition(sampleStart);
            output.sampleData(data, sampleLength);
            // Without a timestamp the data is written, but no sample is committed.
            if (timestamp != TIME_UNSET) {
                output.sampleMetadata(timestamp, FLAG_KEY_FRAME, sampleLength, 0);
            }
        }
    }

    /** Sums bytes up to and including the first one that is not 0xFF; -1 if the data ends first. */
    private static int readNon255TerminatedValue(ParsableBytes data) {
        int value = 0;
        int b;
        do {
            if (data.bytesLeft() == 0) {
                return -1;
            }
            b = data.readUnsignedByte();
            // For example, FF FF 05 gives 255 + 255 + 5 = 515.
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
