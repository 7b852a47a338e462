/*
 * A Scroller whose every startScroll call animates for the duration given at construction,
 * whatever duration the caller asks for.
 */
package view.scroll;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    public int duration;

    public FixedDurationScroller(Context context, int duration) {
        super(context);

        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favour of this.duration, so a request for 600 runs
        // for the constructor's value instead.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
