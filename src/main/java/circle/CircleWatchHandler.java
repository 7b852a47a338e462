package circle;

import androidx.annotation.NonNull;

import android.view.View;

import com.renvator.module_common.data.response.Circle;

public interface CircleWatchHandler {

    /**
     * Bitmask i selects parameters left at their default. Bit 4 is the third one, animated, which
     * then becomes true. A non-null obj means a super call, which is rejected.
     */
    static void handleCircleWatch$default(CircleWatchHandler circleWatchHandler, View aiDancerLoadingContainer, Circle circle, boolean animated, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleCircleWatch");
        }
        if ((i & 4) != 0) {
            animated = true;
        }
        circleWatchHandler.handleCircleWatch(aiDancerLoadingContainer, circle, animated);
    }

    /**
     * Only forwards to the interface's static default helper.
     */
    public final class CircleWatchDelegate {
        public static void handleCircleWatch$default(CircleWatchHandler circleWatchHandler, View aiDancerLoadingContainer, Circle circle, boolean animated, int i, Object obj) {
            CircleWatchHandler.handleCircleWatch$default(circleWatchHandler, aiDancerLoadingContainer, circle, animated, i, obj);
        }
    }

    void handleCircleWatch(@NonNull View aiDancerLoadingContainer, @NonNull Circle circle, boolean animated);
}
