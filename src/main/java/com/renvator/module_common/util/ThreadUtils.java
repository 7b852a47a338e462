/*
 * Provides one shared cached thread pool for background work and a Handler on the main looper for
 * posting work to the UI thread. Both live in static fields and are created lazily by
 * initExecutorAndHandler, which each posting method calls first. After shutdownExecutor, the next
 * call builds a fresh pool and handler. removeMainCallbacksSafe never creates them and does
 * nothing before they exist.
 */
package com.renvator.module_common.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static final String TAG = "Worker";

    /**
     * 运行在主线程中
     */
    public static Handler MAIN_HANDLER;

    /**
     * 专用的后台线程池，这个可以用这个种方式初始化(AsyncTask.THREAD_POOL_EXECUTOR)
     */
    public static ExecutorService BACKGROUND_EXECUTOR;

    public static void initExecutorAndHandler() {
        // Rebuilt only when missing or shut down; the main handler is recreated along with it.
        if (BACKGROUND_EXECUTOR == null || BACKGROUND_EXECUTOR.isShutdown()) {
            // A pool owned by this class, so shutting it down leaves other pools in the
            // process untouched.
            BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();
            MAIN_HANDLER = new Handler(Looper.getMainLooper());
        }
    }

    public static void shutdownExecutor() {
        // initExecutorAndHandler must have run before this, because BACKGROUND_EXECUTOR is not
        // null-checked here.
        BACKGROUND_EXECUTOR.shutdown();
        try {
            // Already submitted tasks get one second to finish. After that, shutdownNow interrupts
            // the tasks still running and drops the queued ones.
            if (!BACKGROUND_EXECUTOR.awaitTermination(1L, TimeUnit.SECONDS)) {
                BACKGROUND_EXECUTOR.shutdownNow();
            }
        } catch (Exception e) {
            BACKGROUND_EXECUTOR.shutdownNow();
            // If the wait was interrupted, the flag is set again so the caller can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 移除当前消息
     */
    public static void removeMainCallbacks(Runnable runnable) {
        initExecutorAndHandler();
        MAIN_HANDLER.removeCallbacks(runnable);
    }


    /**
     * 线程池运行
     *
     * @param runnable {@link Runnable}
     */
    public static void runInBackground(Runnable runnable) {
        initExecutorAndHandler();
        try {
            // A rejected task, for example one submitted while the pool is shutting down, is only
            // printed and never runs.
            BACKGROUND_EXECUTOR.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到主线程运行
     *
     * @param runnable {@link Runnable}
     */
    public static void runOnMain(Runnable runnable) {
        initExecutorAndHandler();
        if (MAIN_HANDLER != null) {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMainDelayed(Runnable runnable, int delayMillis) {
        initExecutorAndHandler();
        // The delay is measured on the main looper's uptime clock, which does not advance during
        // deep sleep.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeMainCallbacksSafe(Runnable runnable) {
        // A null runnable is ignored here as well.
        if(MAIN_HANDLER != null && runnable != null) {
            MAIN_HANDLER.removeCallbacks(runnable);
        }
    }
}
