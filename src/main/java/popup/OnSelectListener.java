/*
 * Callback receiving the chosen item's position and its text label.
 */
package popup;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
