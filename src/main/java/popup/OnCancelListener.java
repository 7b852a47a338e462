/*
 * Single no-argument callback invoked when an action is cancelled.
 */
package popup;

public interface OnCancelListener {
    void onCancel();
}
