/*
 * Maps a successful result to a follow-up task; it may throw.
 */
package tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
  Task2<TContinuationResult> then(TResult result) throws Exception;
}
