/*
 * Lifecycle callbacks a task reports through: start, success, completion and cancellation.
 */
package app.model;

public interface TaskListener {
    void onCancel();

    void onComplete();

    void onStart();

    void onSuccess();
}
