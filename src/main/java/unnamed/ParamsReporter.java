package unnamed;

import java.util.concurrent.Executor;

/** Where request params are sent: the sink, and the executor that sends them in the background. */
public class ParamsReporter {
    /**
     * Runs the sending work off the caller's thread. sink receives the params.
     */
    public final Executor executor;
    public final ReportSink sink;

    public ParamsReporter(Executor executor, ReportSink sink) {
        this.executor = executor;
        this.sink = sink;
    }
}
