package tasks;

/**
 * Only query and register are exposed here, so holders of a token can observe cancellation but
 * cannot trigger it.
 */
public abstract class CancellationToken {
  /** Check if cancellation has been requested. */
  public abstract boolean isCancellationRequested();

  /** Request a call to r when this token is cancelled. */
  public abstract CancellationToken register(Runnable r);
}
