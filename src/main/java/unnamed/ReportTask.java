package unnamed;

import java.util.Map;

/**
 * Sends the params of a TaggedDispatcher (kind 27) through its reporter's sink. Kind 1 flushes
 * them; kind 0 reports them and then clears them, so each is reported once.
 */
public class ReportTask implements Runnable {
    public final TaggedDispatcher owner;
    public final int kind;

    public ReportTask(TaggedDispatcher owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Map<String, String> params = (Map<String, String>) owner.primary;
        ReportSink sink = ((ParamsReporter) owner.secondary).sink;
        switch (kind) {
            case 0:
                sink.send(params);
                // Cleared only after send returns, so a later task does not send these params
                // again.
                params.clear();
                return;
            // Any other kind sends the params but keeps them.
            default:
                sink.send(params);
                return;
        }
    }
}
