package tasks;

/**
 * Takes no arguments, so no cancellation reason reaches the listener.
 */
public interface OnCanceledListener {
  /** Called when the Task is canceled. */
  void onCanceled();
}
