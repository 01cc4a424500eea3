package unnamed;

import java.io.IOException;

/** Maps a failure to an ad error code: 1 invalid request, 2 network error, else 0 internal error. */
public final class ErrorMapper {
    public static ErrorInfo describe(Throwable error) {
        // Subclasses count: NumberFormatException gives 1, FileNotFoundException gives 2, and null
        // gives 0.
        if (error instanceof IllegalArgumentException) {
            return new ErrorInfo(1, "Invalid request.");
        }
        if (error instanceof IOException) {
            return new ErrorInfo(2, "Network error.");
        }
        return new ErrorInfo(0, "Internal error.");
    }
}
