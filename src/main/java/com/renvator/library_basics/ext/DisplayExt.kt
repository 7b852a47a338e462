/*
 * Converts between dp, sp and px using the application's display metrics, and reads sizes of the
 * default display. Heights come from three sources: getMetrics, the deprecated getSize, and
 * getRealMetrics called through reflection. getNavigationBarHeight is derived as the difference
 * between the real height and the metrics height.
 */
package com.renvator.library_basics.ext

import app.appContext
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * applyDimension multiplies by density and toInt truncates, so 10dp at density 2.625 gives 26.25,
 * which becomes 26.
 */
fun dipToPx(dpValue: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        appContext().getResources().getDisplayMetrics()
    ).toInt()
}
/**
 * Display height from the default display's metrics.
 */
fun getDisplayHeight(): Int {
    val dm = DisplayMetrics()
    (appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
        dm
    )
    return dm.heightPixels
}
@Suppress("DEPRECATION")
fun getScreenHeight(): Int {
    val point = Point()
    (appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(
        point
    )
    return point.y
}

fun getRealScreenHeight(): Int {
    // Stays 0 if the reflective call fails, so callers then get 0.
    var dpi = 0
    val windowManager =
        appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val dm = DisplayMetrics()
    val c: Class<*>
    try {
        c = Class.forName("android.view.Display")
        val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
        // getRealMetrics is reached by reflection and fills dm in place.
        method.invoke(display, dm)
        dpi = dm.heightPixels
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return dpi
}

fun getDisplayWidth(): Int {
    val dm = DisplayMetrics()
    (appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
        dm
    )
    return dm.widthPixels
}
@Suppress("DEPRECATION")
fun getScreenWidth(): Int {
    val point = Point()
    (appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(
        point
    )
    return point.x
}
fun getDensity(): Float {
    return appContext().resources.displayMetrics.density
}

fun pxToDp(pxValue: Float): Int {
    val scale = getDensity()
    // Adding 0.5 before truncating rounds positive values to the nearest integer. At density
    // 2.625, 28px gives 10.67, plus 0.5 is 11.17, which becomes 11.
    return (pxValue / scale + 0.5f).toInt()
}


fun pxToSp(pxValue: Float): Float {
    val fontScale = appContext().getResources().getDisplayMetrics().scaledDensity
    // No rounding here. scaledDensity includes the user's font scale.
    return pxValue / fontScale
}

/**
 * Unlike pxToDp, this truncates rather than rounds.
 */
fun spToPx(spValue: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spValue,
        appContext().getResources().getDisplayMetrics()
    ).toInt()
}

fun spToPxFloat(spValue: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spValue.toFloat(),
        appContext().getResources().getDisplayMetrics()
    )
}

fun dipToPxFloat(dpValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        appContext().getResources().getDisplayMetrics()
    )
}

fun dipToPxInt(dpValue: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue.toFloat(),
        appContext().getResources().getDisplayMetrics()
    ).toInt()
}

//get status bar height
fun getStatusBarHeight(): Int {
    var result = 0
    // Looks up the platform dimen by name. getIdentifier returns 0 when it is absent, leaving the
    // result at 0.
    val resourceId = appContext().getResources().getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = appContext().getResources().getDimensionPixelSize(resourceId)
    }
    return result
}

//get top of the visible display frame
fun getVisibleTop(activity: Activity): Int {
    val rectangle = android.graphics.Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(rectangle)
    return rectangle.top
}
//get content view top minus the status bar height
fun getContentTop(activity: Activity): Int {
    @Suppress("DEPRECATION")
    return (activity.window.findViewById<View>(Window.ID_ANDROID_CONTENT)!!.top) - getStatusBarHeight()
}

/**
 * Real screen height minus the display height.
 */
fun getNavigationBarHeight(): Int {
    // For example, a real height of 2400 and a display height of 2274 give 126. If the reflective
    // read fails, the real height is 0 and the result is negative.
    return getRealScreenHeight() - getDisplayHeight()
}
