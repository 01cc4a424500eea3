package unnamed;

/**
 * Schedules work tasks on a serial executor. PlatformChannelHandler reaches that executor as the
 * task queue of a BasicChannel, so the scheduler is one, with no messenger, name or codec.
 */
public class TaskScheduler extends BasicChannel {
    public TaskScheduler(SerialRunner serialExecutor) {
        super(null, null, null, serialExecutor, 0);
    }
}
