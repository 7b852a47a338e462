/*
 * Runs tasks on one shared pool, built in the static initializer and held in the public executor
 * field.
 */
package com.renvator.module_common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@StabilityInferred(parameters = 0)
public final class ThreadPoolRunner {
    public static final ThreadPoolRunner INSTANCE = new ThreadPoolRunner();
    public static ExecutorService executor;

    private ThreadPoolRunner() {
    }
    public final void execute(Runnable r) {
        // Reads the field once so the null check and the call use the same reference; if executor
        // has been set to null, the task is dropped without running.
        Executor es = executor;
        if (es != null) es.execute(r);
    }
    static {//初始化线程池
        // Core and maximum sizes both equal the CPU count and at most 10 tasks wait; beyond that
        // CallerRunsPolicy runs the task on the submitting thread, e.g. with 8 cores the 19th
        // concurrent task runs in the caller.
        executor = new ThreadPoolExecutor(
                Runtime.getRuntime().availableProcessors(),                 //核心线程数
                Runtime.getRuntime().availableProcessors(), //maximumPoolSize,
                0L,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(10),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }
}
