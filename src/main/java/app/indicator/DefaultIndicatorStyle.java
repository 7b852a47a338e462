/*
 * Fixed toast settings for the default indicator: zero offsets, centered gravity, short duration,
 * width 4, height 0xFF333333, background 0xFFE3E3E3, text color 3 and alpha 12.0f. Right and
 * bottom padding return the left and top values, 16 and 14, so a subclass that overrides
 * getPaddingLeft or getPaddingTop also changes the opposite side.
 */
package app.indicator;

import android.view.Gravity;
import android.widget.Toast;

import app.toast.ToastConfig;

public class DefaultIndicatorStyle implements ToastConfig {
    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 4;
    }

    @Override
    public int getHeight() {
        return 0xFF333333;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDuration() {
        return Toast.LENGTH_SHORT;
    }

    @Override
    public int getPaddingLeft() {
        return 16;
    }

    @Override
    public int getPaddingTop() {
        return 14;
    }

    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }

    @Override
    public int getPaddingBottom() {
        return getPaddingTop();
    }

    @Override
    public float getAlpha() {
        return 12.0f;
    }

    @Override
    public int getBackgroundColor() {
        return 0xFFE3E3E3;
    }

    @Override
    public int getTextColor() {
        return 3;
    }
}
