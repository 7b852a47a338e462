/*
 * Selected indicator style overriding only the background color, 0xBB000000, and the height.
 */
package app.indicator;

public class SelectedIndicatorStyle extends IndicatorStyleBase {
    @Override
    public int getBackgroundColor() {
        return 0xBB000000;
    }

    @Override
    public int getHeight() {
        return 0xFFEAEAEA;
    }
}
