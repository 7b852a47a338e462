/*
 * Shows tips that advance by themselves, one item per tick, driven by a main-thread Handler.
 * setTips replaces the data, resets to position 0 and starts auto scroll. autoScrollRunnable then
 * bumps scrollPosition, smooth-scrolls and reposts itself every config.interval, while
 * resetRunnable clears the animating flag after config.scrollDuration and runs any setTips call
 * that arrived mid-step. scrollPosition only grows, and the endless adapter maps it back to a real
 * tip by modulo.
 */
package com.renvator.module_common.widget.tip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.renvator.module_common.data.response.AppCommonDictResponse
import support.AuthServiceProxy

class ScrollTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "ScrollTipView"
    }

    var tips: MutableList<AppCommonDictResponse> = ArrayList()
        private set

    /**
     * Changing the config also updates the orientation of the LinearLayoutManager already attached
     * in init.
     */
    var config: AuthServiceProxy = AuthServiceProxy()
        set(value) {
            field = value
            (layoutManager as? LinearLayoutManager)?.orientation = value.orientation
        }

    private val handler = Handler(Looper.getMainLooper())

    private var scrollPosition = 0

    private var autoScrollRunning = false
    private var animating = false
    private var pendingAction: (() -> Unit)? = null

    private var itemClickListener: ((View, Int, AppCommonDictResponse) -> Unit)? = null

    /**
     * The listener field is read at click time, so setOnItemClickListener may be called before or
     * after the adapter exists.
     */
    private val tipAdapter: ScrollTipAdapter by lazy {
        ScrollTipAdapter().also {
            it.setOnItemClickListener { v, pos, data ->
                itemClickListener?.invoke(v, pos, data)
            }
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, config.orientation, false)
        adapter = tipAdapter
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    val currentItem: AppCommonDictResponse?
        get() {
            if (tips.isEmpty()) return null
            val realPosition = currentPosition
            return if (realPosition >= 0) tips[realPosition] else null
        }

    val currentPosition: Int
        get() {
            if (tips.isEmpty()) return -1
            // Wraps the ever-growing step count: for example, 5 steps over 3 tips gives index 2.
            return scrollPosition % tips.size
        }

    val rawPosition: Int
        get() = scrollPosition

    override fun isAnimating(): Boolean = animating

    fun hasPendingAction(): Boolean = pendingAction != null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes posted callbacks so the Handler stops stepping a view that is no longer
        // attached.
        stopScroll()
    }

    /**
     * Returning false from both touch hooks keeps the list from being dragged by hand, while
     * touches still reach the item views and their click listeners.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    fun isAutoScrolling(): Boolean = autoScrollRunning

    /**
     * 启动自动滚动
     * 如果已经在滚动、没有数据，或者只有一条数据且不循环则不执行
     */
    fun startAutoScroll() {
        // Because && binds before ||, a single tip blocks the start only when looping is off, and
        // a loop already running is never posted twice.
        if (autoScrollRunning || tips.isEmpty() || tips.size == 1 && !config.isLoop) return
        autoScrollRunning = true
        handler.postDelayed(autoScrollRunnable, config.interval)
    }

    /**
     * 设置提示项点击监听器
     */
    fun setOnItemClickListener(listener: (View, Int, AppCommonDictResponse) -> Unit) {
        itemClickListener = listener
    }

    /**
     * 设置提示列表数据
     * 正常情况：立即执行数据加载逻辑（如滚动到特定位置）
     * 滚动动画中：延迟到动画结束
     *
     * @param tips 要设置的提示列表
     */
    fun setTips(tips: List<AppCommonDictResponse>?) {
        // The adapter shares this.tips as its list, so reassigning items afterwards is what
        // notifies the RecyclerView. scrollToPosition runs before startAutoScroll because
        // RecyclerView.scrollToPosition calls stopScroll, which would otherwise end the new loop.
        val action = {
            // 停止当前任何滚动操作
            stopScroll()
            
            // 清空旧数据，再设置新数据
            tipAdapter.items = emptyList()
            if (CollectionUtils.isEmpty(tips)) this.tips.clear() else this.tips = tips!!.toMutableList()
            tipAdapter.items = this.tips
            
            // 重置滚动位置
            scrollPosition = 0
            scrollToPosition(0)
            
            // 仅在需要时启动自动滚动
            startAutoScroll()
        }
        // While a step is animating, the reload waits for resetRunnable, and a later call replaces
        // an earlier pending one.
        if (autoScrollRunning && animating) {
            pendingAction = action
        } else {
            action()
        }
    }

    /**
     * 自动滚动任务
     * 周期性地滚动到下一项
     */
    private val autoScrollRunnable = object : Runnable {
        // The next step is posted from inside this step, so the loop continues until stopScroll
        // removes it or the guard fails.
        override fun run() {
            if (!autoScrollRunning || tips.isEmpty() || tips.size == 1 && !config.isLoop) return
            animating = true
            // 滚动到下一个位置
            scrollPosition++
            smoothScrollToPosition(scrollPosition)
            // 滚动时长结束后重置 animating
            handler.postDelayed(resetRunnable, config.scrollDuration)
            // 安排下一次自动滚动
            handler.postDelayed(this, config.interval)
        }
    }

    /**
     * 重置动画状态，执行待处理的数据设置操作
     */
    private fun finishAnimation() {
        animating = false
        pendingAction?.let {
            // Cleared before invoking, so the action, which may restart scrolling, runs only once.
            pendingAction = null
            it.invoke()
        }
    }

    private val resetRunnable = Runnable { finishAnimation() }

    /**
     * 平滑滚动到指定位置
     * 使用自定义时长控制滚动速度
     *
     * @param position 目标位置
     */
    override fun smoothScrollToPosition(position: Int) {
        val scroller = object : LinearSmoothScroller(context) {
            // Every smooth scroll takes the fixed scrollDuration whatever the distance, because dx
            // is ignored.
            override fun calculateTimeForScrolling(dx: Int): Int = config.scrollDuration.toInt()
        }
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    /**
     * 停止自动滚动
     * 清理所有相关回调和状态
     */
    override fun stopScroll() {
        super.stopScroll()
        // The auto scroll state is only cleared when auto scroll is running.
        if (!autoScrollRunning) return
        autoScrollRunning = false
        animating = false
        handler.removeCallbacks(autoScrollRunnable)
        handler.removeCallbacks(resetRunnable)
    }

}
