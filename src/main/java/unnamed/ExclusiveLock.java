package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Locks a database name: threadLock within the process (one lock per name, shared), and, when
 * asked, fileLock across processes through the name's ".lck" file.
 */
public class ExclusiveLock {
    private static final Map<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();

    public final ReentrantLock threadLock;
    public final PlatformChannelHandler fileLock;

    public ExclusiveLock(String fileName, boolean processLock) {
        // HashMap is not thread-safe, so lookups and inserts share this lock.
        synchronized (THREAD_LOCKS) {
            threadLock = THREAD_LOCKS.computeIfAbsent(fileName, name -> new ReentrantLock());
        }
        // Null when processLock is false; then only threads in this process are excluded.
        fileLock = processLock ? new PlatformChannelHandler(fileName) : null;
    }
}
