// ShapeView stand-in: direction of a shape's gradient fill, under the package its callers import.
package shape;

import android.graphics.drawable.GradientDrawable;

public enum GradientOrientation {
    TOP_TO_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
    BOTTOM_TO_TOP(GradientDrawable.Orientation.BOTTOM_TOP),
    LEFT_TO_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT),
    RIGHT_TO_LEFT(GradientDrawable.Orientation.RIGHT_LEFT);

    public final GradientDrawable.Orientation value;

    GradientOrientation(GradientDrawable.Orientation value) {
        this.value = value;
    }
}
