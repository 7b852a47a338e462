/*
 * Static entry points for creating, running and combining Task2 values, delegating the work to
 * TasksImpl. Factories either run a callable through an executor or return a task that is already
 * finished with a result, an exception or cancellation. The await methods block a thread that is
 * not the UI thread until a task finishes. They attach an AwaitListener, wait on its latch, then
 * read the outcome through TasksImpl.getResult. The whenAll family combines several tasks,
 * returning either the list of tasks, a Void task or a list of results.
 */
package tasks;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import taskimpl.TaskImpl;
import taskimpl.TasksImpl;

public class Tasks {

    /**
     * Shared TasksImpl used for the instance method callInExecutor; every other delegation calls
     * TasksImpl statics.
     */
    public static TasksImpl helper = new TasksImpl();

    /**
     * Delegates to TasksImpl.whenAllComplete; the Array form below first wraps its varargs with
     * Arrays.asList.
     */
    public static Task2<List<Task2<?>>> whenAll(Collection<? extends Task2<?>> tasks) {
        return TasksImpl.whenAllComplete(tasks);
    }

    public static Task2<List<Task2<?>>> whenAllArray(Task2<?>... tasks) {
        return TasksImpl.whenAllComplete(Arrays.asList(tasks));
    }

    public static <TResult> TResult await(Task2<TResult> task)
            throws ExecutionException, InterruptedException {

        // The guard runs before any waiting; its message shows that calls from the UI thread are
        // not allowed.
        TasksImpl.checkNotMainThread("await must not be called on the UI thread");
        // A finished task is read right away, skipping listener registration and the latch.
        if (task.isComplete()) {
            return TasksImpl.getResult(task);
        }

        TasksImpl.AwaitListener helper = new TasksImpl.AwaitListener<>();
        // One helper listens for both success and failure, so either outcome releases the same
        // latch.
        task.addOnSuccessListener(helper).addOnFailureListener(helper);

        // Waits with no time limit; an interrupt surfaces to the caller as InterruptedException.
        helper.latch.await();

        return TasksImpl.getResult(task);
    }

    public static <TResult> TResult awaitTimeout(Task2<TResult> task, long timeout, TimeUnit timeUnit)
            throws ExecutionException, InterruptedException, TimeoutException {

        TasksImpl.checkNotMainThread("await must not be called on the UI thread");
        TasksImpl.AwaitListener helper;
        // A task that is already complete skips the whole wait and goes straight to getResult.
        if (!task.isComplete()) {
            helper = new TasksImpl.AwaitListener<>();
            task.addOnSuccessListener(helper).addOnFailureListener(helper);
            // The timed await returns false when time runs out; with 5 and SECONDS and no
            // completion in that span, this throws TimeoutException.
            if (!helper.latch.await(timeout, timeUnit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }

        return TasksImpl.getResult(task);
    }

    /**
     * Uses the direct executor, so the callable runs on the calling thread.
     */
    public static <TResult> Task2<TResult> callDirect(Callable<TResult> callable) {
        return helper.callInExecutor(TaskExecutors.getDirectExecutor(),callable);
    }

    /**
     * Uses the shared background executor from TaskExecutors.
     */
    public static <TResult> Task2<TResult> callInBackground(Callable<TResult> callable) {
        return helper.callInExecutor(TaskExecutors.getBackgroundExecutor(),callable);
    }

    public static <TResult> Task2<TResult> call(Executor executor, Callable<TResult> callable) {
        return helper.callInExecutor(executor, callable);
    }

    /**
     * A fresh TaskImpl is marked canceled before it is returned, so callers receive it already
     * canceled.
     */
    public static <TResult> Task2<TResult> cancelledTask() {
        TaskImpl<TResult> taskResult = new TaskImpl<>();
        taskResult.setCanceled();
        return taskResult;
    }

    /**
     * Built through TaskCompletionSource, so the returned task already holds the exception when
     * the caller gets it.
     */
    public static <TResult> Task2<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> taskSource = new TaskCompletionSource<>();
        taskSource.setException(e);
        return taskSource.getTask();
    }

    public static <TResult> Task2<TResult> forResult(TResult t) {
        return TasksImpl.fromResult(t);
    }

    /**
     * Void task from TasksImpl.whenAllDone; the Array form converts its varargs with Arrays.asList
     * first.
     */
    public static Task2<Void> whenAllVoid(Collection<? extends Task2<?>> tasks) {
        return TasksImpl.whenAllDone(tasks);
    }

    public static Task2<Void> whenAllVoidArray(Task2<?>... tasks) {
        return TasksImpl.whenAllDone(Arrays.asList(tasks));
    }

    /**
     * Result list comes from TasksImpl.whenAllSuccess.
     */
    public static <TResult> Task2<List<TResult>> whenAllResult(Collection<? extends Task2<TResult>> tasks) {
        return TasksImpl.whenAllSuccess(tasks);
    }

    /**
     * Takes Task2<?> varargs, so the compiler does not check input result types against TResult.
     */
    public static <TResult> Task2<List<TResult>> whenAllResultArray(Task2<?>... tasks) {
        return TasksImpl.whenAllSuccess(Arrays.asList(tasks));
    }

}
