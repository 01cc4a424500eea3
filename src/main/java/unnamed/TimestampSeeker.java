package unnamed;

import java.io.IOException;

/** Finds where a timestamp lies in a stream, for a binary search seek. */
public interface TimestampSeeker {
    /**
     * Reads from input near the target; the result's type says which way the search goes next.
     */
    TimestampSearchResult readPesTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

    void onSeekFinished();
}
