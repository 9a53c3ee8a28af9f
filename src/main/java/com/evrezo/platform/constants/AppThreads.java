/*
 * Three pools built identically, so a burst of work in one never occupies another's threads. Each
 * pool gets CORES threads when idle and more on demand.
 */
package com.evrezo.platform.constants;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared background executors. Tickets and data items have their own, so work on them does not
 * wait behind the general queue.
 */
public class AppThreads {

    /**
     * At least 2 even on a single-core device.
     */
    private static final int CORES = Math.max(2, Runtime.getRuntime().availableProcessors());

    /** General background work. */
    public static final ThreadPoolExecutor EXECUTORS = newPool(CORES);

    /** Reading, saving and deleting stored tickets. */
    public static final ThreadPoolExecutor TICKETS_EXECUTORS = newPool(CORES);

    /** Reading and saving data items. */
    public static final ThreadPoolExecutor DATA_ITEMS_EXECUTORS = newPool(CORES);

    /**
     * A pool that keeps a few threads and starts another whenever a task finds none free, since
     * some tasks wait on tasks they submit to the same pool; idle threads end after a minute.
     */
    private static ThreadPoolExecutor newPool(int threads) {
        // A SynchronousQueue holds no tasks, so each submit either hands off to an idle thread or
        // starts a new one, and tasks never wait in a queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
