/*
 * Thread pool whose shutdown calls do nothing, so its worker threads keep running and queued tasks
 * stay queued. Unless the caller supplies a handler, tasks that exceed the queue and maximum pool
 * size are rejected with a RejectedExecutionException through the abort policy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NonShutdownThreadPoolExecutor extends ThreadPoolExecutor {
    private static final RejectedExecutionHandler ABORT_POLICY;

    static {
        ABORT_POLICY = new ThreadPoolExecutor.AbortPolicy();
    }

    public NonShutdownThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, ABORT_POLICY);
    }

    // Shutdown requests are ignored
    @Override
    public void shutdown() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        // No worker is interrupted and no queued task is removed; callers always get an empty
        // list.
        return new ArrayList<>();
    }

    /**
     * Same as the other constructor, but the caller picks the handler used for rejected tasks.
     */
    public NonShutdownThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
