/*
 * Shows short toasts on the main thread, using the current tracked activity or else the
 * application context. A repeat of the same message within one second is dropped.
 */
package app.picture.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import activities.ActivityTracker;
import launcher.CameraLauncher;

public class ToastUtils {

    public static long lastToastTime;
    public static String lastToastMessage;
    public static final long DEBOUNCE_MS = 1000L;

    public static String setLastToastMessage(String message) {
        lastToastMessage = message;
        return message;
    }

    public static void showToast(final Context context, final String message) {
        // isDebounced runs first and records the time only when it returns false; for example, A
        // at 0 ms shows, A at 500 ms is dropped, and B at 500 ms shows without moving the timer.
        if (isDebounced() && TextUtils.equals(message, lastToastMessage)) {
            return;
        }
        Context topAct = ActivityTracker.getInstance().getCurrentContext();
        final Context finalContext = topAct != null ? topAct : context.getApplicationContext();
        if (CameraLauncher.isMainThread()) {
            Toast.makeText(finalContext, message, Toast.LENGTH_SHORT).show();
            lastToastMessage = message;
            return;
        }
        CameraLauncher.runOnMainThread(() -> {
             // The context is looked up again when the task runs, because the top activity can
             // change between posting and running.
             Context ctx = ActivityTracker.getInstance().getCurrentContext();
            if (ctx == null) {
                ctx = context.getApplicationContext();
            }
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
            setLastToastMessage(message);
        });
    }

    public static boolean isDebounced() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastToastTime < DEBOUNCE_MS) {
            return true;
        }
        lastToastTime = currentTime;
        return false;
    }
}
