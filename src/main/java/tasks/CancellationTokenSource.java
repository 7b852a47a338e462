package tasks;

import taskimpl.CancellationTokenImpl;

public class CancellationTokenSource {
  public CancellationTokenImpl state = new CancellationTokenImpl();

  /** Returns a {@link CancellationToken} that can be used to observe cancellation. */
  public CancellationToken getToken() {
    return state;
  }

  /**
   * Cancel the token. Call this method when you want to cancel the work. State observers will be
   * called when the token goes from not cancelled to cancelled.
   */
  public void cancel() {
    // A repeat cancel returns here without running the registered actions a second time.
    if (state.cancelled) {
      return;
    }

    // Actions run on the calling thread while the lock is held, so a slow action delays cancel()
    // returning.
    synchronized (state.lock) {
      if (state.cancelled) {
        return;
      }
      state.cancelled = true;

      for (Runnable r : state.actions) {
        r.run();
      }

      return;
    }
  }
}
