/*
 * Single no-argument callback invoked when something is dismissed.
 */
package popup;

public interface OnDismissListener {
    void onDismiss();
}
