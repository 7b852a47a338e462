/*
 * Collapses a view with a 260 ms animation that shrinks its height, vertical margins and alpha to
 * zero, then marks it GONE and puts back wrap-content height, the margins and alpha; restoreView
 * shows it again at once. The running animator is kept in the view's collapseAnimator tag, so a
 * later collapse or restore can cancel it first.
 */
package com.renvator.module_circle.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.Resources2
import kotlin.math.roundToInt

/**
 * 取消通过tag保存的正在执行的动画
 */
private fun View.cancelTagAnimator() {
    // Cancelling also fires onAnimationEnd, so a stopped collapse still hides the view and
    // restores its margins.
    getTag(Resources2.Id.collapseAnimator).run {
        if (this is ValueAnimator) cancel()
    }
}

/**
 * 收起（动画）
 */
fun View.collapseView() {
    // Without margin params no animation runs and the view is just hidden.
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: run {
        setGone()
        return
    }
    // Any running collapse is stopped first, so it puts back the original margins read below and
    // two animators never write the same layout params.
    cancelTagAnimator()
    // 记录原始尺寸和间距
    val originH: Int =
        if (height > 0) height else measuredHeight
    // 没有可收起的高度时直接隐藏
    if (originH <= 0) {
        setGone()
        return
    }
    val originTop: Int = lp.topMargin
    val originBottom: Int = lp.bottomMargin

    ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 260L
        interpolator = FastOutSlowInInterpolator()
        addUpdateListener { anim ->
            val f = (anim.animatedValue as Float)
            alpha = f
            // Each frame scales the originals by f, e.g. height 200 and topMargin 16 at f 0.5 give
            // 100 and 8.
            lp.height = (originH * f).roundToInt()
            lp.topMargin = (originTop * f).roundToInt()
            lp.bottomMargin = (originBottom * f).roundToInt()
            layoutParams = lp
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                this@collapseView.setTag(Resources2.Id.collapseAnimator,null)
            }

            override fun onAnimationEnd(animation: Animator) {
                // 收起完成后设为GONE，并恢复alpha
                setGone()
                alpha = 1f
                // 恢复原始尺寸和间距
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.topMargin = originTop
                lp.bottomMargin = originBottom
                layoutParams = lp

                this@collapseView.setTag(Resources2.Id.collapseAnimator,null)
            }
        })
    }.run {
        // Stored in the tag before start so cancelTagAnimator can find it.
        this@collapseView.setTag(Resources2.Id.collapseAnimator,this)
        start()
    }
}

/**
 * 恢复显示
 */
fun View.restoreView(mTop: Int?=null, mBottom: Int?=null) {
    // Must come before setVisible, because the cancel runs the end listener, which sets the view
    // GONE.
    cancelTagAnimator()
    // 恢复原始状态
    alpha = 1f
    (layoutParams as ViewGroup.MarginLayoutParams).run {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        mTop?.let { topMargin = it }
        mBottom?.let { bottomMargin = it }

        layoutParams = this
    }
    setVisible()
}
