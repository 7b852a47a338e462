package tasks;

/**
 * Receives the result value only, never the task itself.
 */
public interface OnSuccessListener<TResult> {
  /** Called if the Task succeeds. */
  void onSuccess(TResult result);
}
