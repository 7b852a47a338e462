/*
 * Callback that receives the entered input as a string.
 */
package popup;

public interface OnInputListener {
    void onInput(String input);
}
