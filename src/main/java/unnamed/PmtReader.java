package unnamed;

import android.util.SparseIntArray;

/**
 * Reads the program map table sections of one program: the section arrives from its table id up
 * to (not including) the CRC. Each elementary stream's PID is recorded with its stream type.
 */
public class PmtReader implements SectionConsumer {
    /** Table id of a program map section. */
    private static final int TABLE_ID_PMT = 0x02;

    public final TsReader tsReader;
    public final int pid;
    /** Elementary stream PID to stream type, e.g. 0x0F for AAC audio, 0x1B for H.264 video. */
    public final SparseIntArray streamTypes = new SparseIntArray();

    public PmtReader(TsReader tsReader, int pid) {
        this.tsReader = tsReader;
        this.pid = pid;
    }

    @Override
    public void consumeSection(ParsableBuffer buffer) {
        // Sections of other tables that arrive on this PID are ignored.
        if (buffer.readUnsignedByte() != TABLE_ID_PMT) {
            return;
        }
        // section_syntax_indicator and section_length (2), program_number (2), version and
        // current_next (1), section_number (1), last_section_number (1), PCR_PID (2).
        buffer.skipBytes(9);
        // Only the low 12 bits hold the length, and the top 4 bits are reserved. Example: the
        // bytes 0xF0 0x06 give 6.
        int programInfoLength = ((buffer.readUnsignedByte() & 0x0F) << 8) | buffer.readUnsignedByte();
        buffer.skipBytes(programInfoLength);
        // Each entry: stream_type (8), reserved (3), elementary_PID (13), reserved (4),
        // ES_info_length (12), then the descriptors.
        while (buffer.bytesLeft() >= 5) {
            int streamType = buffer.readUnsignedByte();
            // The PID has 13 bits. Example: the bytes 0xE1 0x00 give 0x100.
            int elementaryPid = ((buffer.readUnsignedByte() & 0x1F) << 8) | buffer.readUnsignedByte();
            int esInfoLength = ((buffer.readUnsignedByte() & 0x0F) << 8) | buffer.readUnsignedByte();
            buffer.skipBytes(esInfoLength);
            // If a PID is listed twice, the later stream type replaces the earlier one.
            streamTypes.put(elementaryPid, streamType);
        }
    }
}
