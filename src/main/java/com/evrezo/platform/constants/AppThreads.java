package com.evrezo.platform.constants;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared background executors. Tickets and data items have their own, so work on them does not
 * wait behind the general queue.
 */
public class AppThreads {

    private static final int CORES = Math.max(2, Runtime.getRuntime().availableProcessors());

    /** General background work. */
    public static final ThreadPoolExecutor EXECUTORS = newPool(CORES);

    /** Reading, saving and deleting stored tickets. */
    public static final ThreadPoolExecutor TICKETS_EXECUTORS = newPool(CORES);

    /** Reading and saving data items. */
    public static final ThreadPoolExecutor DATA_ITEMS_EXECUTORS = newPool(CORES);

    /**
     * A pool of a fixed number of threads with an unbounded queue; idle threads end after a
     * minute.
     */
    private static ThreadPoolExecutor newPool(int threads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
