/*
 * Maps a finished task to a new value; it may throw.
 */
package tasks;

public interface Continuation<TResult, TContinuationResult> {
  TContinuationResult apply(Task2<TResult> task) throws Exception;
}
