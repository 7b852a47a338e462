/*
 * Adds and removes floating views directly through a context's WindowManager rather than a view
 * hierarchy. Both show methods build LayoutParams with top-left gravity and pass them to
 * addWindowView, which skips a null view or one already attached to a window. removeWindowView is
 * the counterpart and does nothing for a view that is not attached, so a view must be shown before
 * removal has any effect.
 */
package com.renvator.module_common.util

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils

//通过 WindowManager 显示和移除浮层 View
object PopupWindowUtil {

    /**
     * 将一个 View 放到窗口最顶端，居左显示，宽度占满窗口。
     */
    fun showFullWidthAtTop(context: Context, view: View?) {
        // Height is the screen height from ScreenUtils rather than MATCH_PARENT, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenHeight(),
            0,
            0,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSPARENT
        ).apply {
            gravity = Gravity.START or Gravity.TOP
        }
        addWindowView(context, view, params)
    }

    /**
     * 将一个 View 显示在某个 View 的正下方。
     * @param anchor 目标 View。
     * @param popupView 要显示的 View。
     */
    fun showBelowAnchor(anchor: View?, popupView: View?, xOffset: Int = 0, yOffset: Int = 0) {
        // Without an anchor there is no position to compute, so nothing is shown.
        if (anchor == null) return
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect) // 获取 anchor 在屏幕中的可见矩形

        // y is the bottom of the visible rectangle plus the offset. For example, 248 + 8 = 256.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            rect.left + xOffset, // x坐标
            rect.bottom + yOffset, // y坐标，在 anchor 底部
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSPARENT
        ).apply {
            gravity = Gravity.START or Gravity.TOP // 使用左上角进行坐标定位
        }

        // The WindowManager comes from the anchor's context, not from the popup view's context.
        addWindowView(anchor.context, popupView, params)
    }

    private fun addWindowView(
        context: Context,
        view: View?,
        params: WindowManager.LayoutParams
    ) {
        if (view == null || view.isAttachedToWindow) return // 如果视图为空或已附加，则不执行任何操作

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        windowManager.addView(view, params)
    }

    fun removeWindowView(view: View?) {
        if (view == null || !view.isAttachedToWindow) return // 如果视图为空或未附加，则不执行任何操作
        val context = view.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The WindowManager is looked up from the view's own context, not from the context that
        // was passed to showFullWidthAtTop.
        windowManager.removeView(view)
    }
}
