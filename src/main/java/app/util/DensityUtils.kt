package app.util

import android.content.Context
import android.content.res.Resources
import android.os.Looper

/** dp/px conversion and screen size helpers (the system's display metrics when no context is given). */
object DensityUtils {
    private fun metrics(context: Context?) =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic fun dp(dp: Float): Int = dpToPx(null, dp)
    @JvmStatic fun dpToPx(dp: Float): Int = dpToPx(null, dp)
    @JvmStatic fun dpToPx(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()
    @JvmStatic fun dp2px(dp: Float): Int = dpToPx(null, dp)
    @JvmStatic fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)
    @JvmStatic fun dipToPx(context: Context?, dp: Float): Int = dpToPx(context, dp)
    @JvmStatic fun px2dp(context: Context?, px: Int): Int = (px / metrics(context).density + 0.5f).toInt()

    @JvmStatic @JvmOverloads fun getScreenWidth(context: Context? = null): Int = metrics(context).widthPixels
    @JvmStatic @JvmOverloads fun getScreenHeight(context: Context? = null): Int = metrics(context).heightPixels
    @JvmStatic @JvmOverloads fun screenWidth(context: Context? = null): Int = getScreenWidth(context)
    @JvmStatic fun getScreenDensity(context: Context?): Float = metrics(context).density
    @JvmStatic fun getScreenWidthDp(context: Context?, density: Float): Int = (getScreenWidth(context) / density).toInt()

    /** Gap between the media cells of a feed item. */
    @JvmStatic fun getItemGap(): Int = dpToPx(4f)

    /** Display metrics are read on each call, so there is nothing cached to refresh. */
    @JvmStatic fun refresh(context: Context?) {}

    @JvmStatic fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    @JvmStatic fun isAppPackage(context: Context, packageName: String?): Boolean = context.packageName == packageName
}
