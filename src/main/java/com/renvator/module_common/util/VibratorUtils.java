/*
 * Starts and stops device vibration through the system Vibrator service. The start methods return
 * the Vibrator so callers can cancel it later. Each method copes with a missing service but needs
 * a non-null context.
 */
package com.renvator.module_common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {


    /**
     * 根据此方法得到 {@link Vibrator} 对象，可以取消震动，或者调用 {@link #cancelVibrate(Vibrator)} 方法
     */
    @SuppressLint("MissingPermission")
    public static Vibrator vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates once for the given duration, in milliseconds, using the plain-duration
            // overload.
            vibrator.vibrate(milliseconds);
        }
        return vibrator;
    }


    /**
     * 根据此方法得到 {@link Vibrator} 对象，可以取消震动，或者调用 {@link #cancelVibrate(Vibrator)} 方法
     */
    @SuppressLint("MissingPermission")
    public static Vibrator vibratePattern(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The repeat argument is an index into pattern. With 1, playback loops from the second
            // entry until cancelled, and with -1 it plays once. For example, {0, 200, 100} repeats
            // 200 ms on and 100 ms off.
            vibrator.vibrate(pattern, isRepeat ? 1 : -1);
        }
        return vibrator;
    }


    /**
     * 取消震动
     */
    @SuppressLint("MissingPermission")
    public static void cancelVibrate(Vibrator vibrator) {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }


    /**
     * 是否有震动设备
     */
    public static boolean hasVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Having a service object is not enough. hasVibrator reports whether the vibration
        // hardware is present.
        return vibrator != null && vibrator.hasVibrator();
    }

}
