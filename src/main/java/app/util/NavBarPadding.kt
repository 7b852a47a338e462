/*
 * Keeps the bottom padding of the window's decor view equal to a fixed dp distance minus the
 * navigation bar height, never below 0. applyBottomInset converts the dp value to pixels once and
 * registers a listener that recomputes the padding on every insets dispatch. It then requests a
 * dispatch so the first value is applied.
 */
package app.util

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object NavBarPadding {

    /**
     * 为 Activity 的 decorView 设置底部内边距：给定的 dp 值换算为像素后减去导航栏高度，且不小于 0。
     */
    fun applyBottomInset(activity: Activity, dpBeyondNavBar: Int = 24) {
        // The conversion uses the density at registration time: 24 dp at density 2.75 gives 66 px.
        val pxBeyondNavBar = (dpBeyondNavBar * activity.resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { v, insets ->
            applyBottomPadding(pxBeyondNavBar, v, insets)
        }
        ViewCompat.requestApplyInsets(activity.window.decorView)
    }

    private fun applyBottomPadding(pxBeyondNavBar: Int, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取导航栏的高度
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // 减去导航栏高度
        val spaceBelow = pxBeyondNavBar - navigationBarInsets.bottom

        // 确保边距不小于 0。
        val paddingBottom = spaceBelow.coerceAtLeast(0)

        // With 66 px and a 126 px navigation bar, the difference is -60, so the padding becomes 0.
        // Padding is set only when the value changes.
        if (v.paddingBottom != paddingBottom) {
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingBottom)
        }

        // Insets are returned unchanged and not consumed.
        return insets
    }
}
