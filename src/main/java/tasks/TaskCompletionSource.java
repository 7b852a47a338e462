/*
 * Producer side of a task: it owns a TaskImpl, completes it with a result or an exception, and
 * exposes it to consumers through getTask.
 */
package tasks;

import taskimpl.TaskImpl;

public class TaskCompletionSource<TResult> {
  public final TaskImpl<TResult> task;

  public TaskCompletionSource() {
    this.task = new TaskImpl<>();
  }

  public TaskCompletionSource(CancellationToken token) {
    this();
    // Registering on the token means that cancelling the token marks this task canceled through
    // setCanceled.
    token.register(
        new Runnable() {
          public void run() {
            task.setCanceled();
          }
        });
  }

  public Task2<TResult> getTask() {
    return task;
  }

  public void setException(Exception e) {
    task.setException(e);
  }

  public void setResult(TResult result) {
    task.setResult(result);
  }
}
