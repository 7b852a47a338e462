/*
 * Shows one floating tip at a time on top of an activity's decor view, with an optional hint link
 * that runs a callback or opens the collect tab. It uses three shared singletons: a main-looper
 * handler, a weak holder for the current tip view, and a single dismiss runnable. showTip first
 * dismisses any existing tip, then inflates and slides in the new one, and finally restarts a
 * 3-second timer. Dismissal fades the view out, removes it from its parent, and clears the holder
 * only if it still points at that same view.
 */
package com.talvirel.module_core.post.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.model.CollectType
import app.resources4.R
import com.renvator.module_common.manager.AppLifecycle
import com.renvator.module_common.services.UserService

/**
 * 全局 Window 级别提示工具类，在 Activity 的 DecorView 顶部浮层展示收藏结果，支持点击跳转及自动消失。
 */
object WindowRemindTipUtil {

    /**
     * The default tip text, used when the caller passes a null text.
     */
    private const val COLLECTED_TIP_TEXT = "收藏成功"
    private const val AUTO_DISMISS_DELAY_MS = 3000L
    private const val TOP_OFFSET_DP = 84f
    private const val SIDE_MARGIN_DP = 12f

    /**
     * Bound to the main looper so the delayed dismiss touches views on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The weak reference keeps this singleton from holding a tip view, and through it its
     * activity, after the window is gone.
     */
    private val currentView = WeakViewHolder<View>()

    /**
     * A single shared instance, so removeCallbacks can cancel whichever dismiss is still pending.
     */
    private val dismissRunnable = Runnable { runDismiss() }

    /**
     * 展示提示并在 3 秒后自动移除。
     */
    @JvmStatic
    fun showTip(
        context: Context,
        collectTypeEnum: CollectType,
        text: CharSequence? = COLLECTED_TIP_TEXT,
        showHint: Boolean = true,
        topOffset: Float = TOP_OFFSET_DP,
        hintText: String? = "去查看",
        onHintClick: (() -> Unit)? = null
    ) {
        val activity = resolveActivity(context) ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The old tip fades out while the new one is added. The old view's end action calls
        // clearIfSame with the old view, so it cannot clear the new tip registered at setView
        // below.
        dismissCurrentView()

        val tipView = View.inflate(activity, R.layout.layout_window_remind_tip, null)
        tipView.findViewById<AppCompatTextView>(R.id.tv_tip_text)?.text = text ?: COLLECTED_TIP_TEXT

        val hintLayout = tipView.findViewById<LinearLayout>(R.id.ll_hint)
        hintLayout?.visibility = if (showHint) View.VISIBLE else View.GONE
        hintLayout?.findViewById<AppCompatTextView>(R.id.tv_hint_text)?.text = hintText ?: "去查看"

        hintLayout?.setOnClickListener {
            // When onHintClick is set, invoke() returns a non-null Unit, so navigateCollect is
            // skipped. Only a null callback falls through to the collect tab.
            onHintClick?.invoke() ?: navigateCollect(activity, collectTypeEnum)
            dismissCurrentView()
        }

        // Converts dp to px, so the default 84 dp on a density-3 screen becomes 252 px.
        val topMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            topOffset,
            activity.resources.displayMetrics
        ).toInt()

        val sideMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            SIDE_MARGIN_DP,
            activity.resources.displayMetrics
        ).toInt()

        // If the decor view is not a FrameLayout the method stops here, after any previous tip has
        // already been dismissed.
        val decorView = activity.window.decorView as? FrameLayout ?: return
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = topMarginPx
            leftMargin = sideMarginPx
            rightMargin = sideMarginPx
        }

        decorView.addView(tipView, layoutParams)
        currentView.setView(tipView)

        tipView.alpha = 0f
        // Starts the view above its resting place by its own top margin, so it slides down into
        // place over 300 ms while fading in.
        tipView.translationY = (-topMarginPx).toFloat()
        tipView.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .start()

        // Cancels the previous tip's timer, so each new tip gets the full 3 seconds.
        mainHandler.removeCallbacks(dismissRunnable)
        mainHandler.postDelayed(dismissRunnable, AUTO_DISMISS_DELAY_MS)
    }

    private fun runDismiss() {
        dismissCurrentView()
    }

    private fun dismissCurrentView() {
        val view = currentView.getView()
        if (view == null) {
            return
        }
        // A view that is already detached needs no animation; only the stale reference is dropped.
        if (view.parent == null) {
            currentView.clearIfSame(view)
            return
        }
        // Fades out and moves up 64 px over 200 ms, and removes the view only when the animation
        // ends.
        view.animate()
            .alpha(0f)
            .translationY(-64f)
            .setDuration(200)
            .withEndAction {
                removeViewFromParent(view)
            }
            .start()
    }

    private fun removeViewFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        currentView.clearIfSame(view)
    }

    private fun navigateCollect(activity: Context, collectType: CollectType) {
        UserService.openTabPage(activity, collectType)
    }

    /**
     * Walks the baseContext chain of ContextWrapper until it finds an Activity. It returns null
     * once it reaches a context that is not a wrapper.
     */
    private fun findActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    private fun resolveActivity(context: Context): Activity? {
        // The top activity is preferred over the passed context. runCatching turns any exception
        // from AppLifecycle into a fallback to unwrapping the context.
        val top = runCatching { AppLifecycle.topActivity }.getOrNull()
        if (top != null && !top.isFinishing && !top.isDestroyed) {
            return top
        }
        return findActivity(context)
    }
}
