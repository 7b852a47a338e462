package tasks;

/**
 * Receives the task itself, so its outcome must be read from the task.
 */
public interface OnCompleteListener<TResult> {
  /** Called when the Task completes. */
  void onComplete(Task2<TResult> task);
}
