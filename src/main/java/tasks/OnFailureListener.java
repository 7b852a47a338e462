package tasks;

/**
 * Receives only the exception, never the task or a result.
 */
public interface OnFailureListener {
  /** Called if the Task fails. */
  void onFailure(Exception e);
}
