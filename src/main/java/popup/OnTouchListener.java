/*
 * Callback pair: movement with a key action and coordinates, then release.
 */
package popup;

public interface OnTouchListener {
    void onMove(int keyAction, float x, float y);

    void onRelease();
}
