/*
 * Process-wide holder of three executors, created once in INSTANCE and handed out by static
 * getters, so every caller shares the same executor objects.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import taskimpl.ExecutorProvider;

public final class TaskExecutors {
  public static final TaskExecutors INSTANCE = new TaskExecutors();

  public final ExecutorService backgroundExecutor;
  public final Executor directExecutor;
  public final Executor lightweightExecutor;

  public TaskExecutors() {
    // The background and lightweight executors come from ExecutorProvider; only the direct
    // executor is built in this class.
    backgroundExecutor = ExecutorProvider.backgroundExecutor();
    directExecutor = new DirectExecutor();
    lightweightExecutor = ExecutorProvider.lightweightExecutor();
  }

  /** Returns the background executor. */
  public static ExecutorService getBackgroundExecutor() {
    return INSTANCE.backgroundExecutor;
  }

  /** Returns the direct executor. */
  public static Executor getDirectExecutor() {
    return INSTANCE.directExecutor;
  }

  /** Returns the lightweight executor. */
  public static Executor getLightweightExecutor() {
    return INSTANCE.lightweightExecutor;
  }

  /**
   * Runs each command at once on the calling thread, so submitted work blocks the submitter and
   * any exception it throws reaches the caller of execute.
   */
  public static final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
      command.run();
    }
  }
}
