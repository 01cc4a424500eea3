package unnamed;

/**
 * Schedules work tasks on a serial executor.
 */
public class TaskScheduler {
    /**
     * Serial, so tasks scheduled here run one at a time, in order.
     */
    public final SerialRunner executor;

    public TaskScheduler(SerialRunner serialExecutor) {
        this.executor = serialExecutor;
    }
}
