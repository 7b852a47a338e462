package circle;

import androidx.annotation.NonNull;

import android.view.View;

import com.renvator.module_common.data.response.Circle;

public interface CircleWatchHandler {

    /**
     * The bits of mask select parameters left at their default. Bit 4 is the third one, animated, which
     * then becomes true. A non-null marker means a super call, which is rejected.
     */
    static void handleCircleWatch$default(CircleWatchHandler circleWatchHandler, View aiDancerLoadingContainer, Circle circle, boolean animated, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleCircleWatch");
        }
        if ((mask & 4) != 0) {
            animated = true;
        }
        circleWatchHandler.handleCircleWatch(aiDancerLoadingContainer, circle, animated);
    }

    /**
     * Only forwards to the interface's static default helper.
     */
    public final class CircleWatchDelegate {
        public static void handleCircleWatch$default(CircleWatchHandler circleWatchHandler, View aiDancerLoadingContainer, Circle circle, boolean animated, int mask, Object marker) {
            CircleWatchHandler.handleCircleWatch$default(circleWatchHandler, aiDancerLoadingContainer, circle, animated, mask, marker);
        }
    }

    void handleCircleWatch(@NonNull View aiDancerLoadingContainer, @NonNull Circle circle, boolean animated);
}
