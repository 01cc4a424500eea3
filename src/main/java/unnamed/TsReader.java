package unnamed;

import android.util.SparseArray;

/**
 * Transport-stream reader state: the section reader registered for each PID. The program
 * association table is read on PID 0 until it has been consumed.
 */
public final class TsReader {
    public final SparseArray<SectionReader> readers = new SparseArray<>();

    public TsReader() {
        // Registered in the constructor, so PID 0 has a reader before the first packet.
        readers.put(0, new SectionReader(new PlatformChannelHandler(this)));
    }
}
