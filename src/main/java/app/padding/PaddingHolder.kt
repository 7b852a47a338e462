package app.padding

import android.graphics.Rect

class PaddingHolder(
        val paddingValues: Rect,
        val insetRect: Rect? = null,
        var tag: String? = null
) {

    /**
     * First value sets left and right, second sets top and bottom: (8, 4) gives Rect(8, 4, 8, 4).
     */
    constructor(rectValue: Int, rectValue1: Int) : this(Rect(rectValue, rectValue1, rectValue, rectValue1))

    constructor(
            rectValue: Int, rectValue1: Int, insetRectLeft: Int,
            insetRectRight: Int
    ) : this(
            Rect(rectValue, rectValue1, rectValue, rectValue1),
            Rect(insetRectLeft, insetRectLeft, insetRectRight, insetRectRight)
    )

}
