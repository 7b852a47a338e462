/*
 * Wraps View clicks so that onThrottledClick runs at most once per interval milliseconds, while
 * every click, accepted or not, is still reported to SensorsData.
 */
package app.throttle;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    public int interval = 1000; // 默认1秒

    public ThrottledClickListener() {}

    public ThrottledClickListener(int interval) {
        this.interval = interval;
    }

    // 距上次触发超过interval毫秒才响应点击
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater: with 1000 ms, a click 1000 ms after the last accepted one
        // is dropped and one at 1001 ms passes. Dropped clicks don't move the window, and the
        // starting value of 0 lets the first click through.
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime;
            onThrottledClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onThrottledClick(View v);
}
