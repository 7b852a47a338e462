/*
 * Task callback pair: cancel the work, or receive the finished task.
 */
package tasks;

public interface CancellableTask<TResult> {
  void cancel();

  void onComplete(Task2<TResult> task);
}
