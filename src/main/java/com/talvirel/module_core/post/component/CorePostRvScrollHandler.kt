/*
 * Tracks which post in a RecyclerView holds the active video and switches playback on rv as the
 * list scrolls or the keyboard appears. attach wires a scroll listener and a window-insets
 * listener, and it must run before the other methods because it assigns layoutManager. When
 * scrolling stops, updateCurrentVideo picks the first video item whose CorePostVideoComponent is
 * at least half visible. While scrolling, stopIfOffscreen turns playback off once the current one
 * drops below half. The current index lives in rv.currentVideoIdx, with -1 meaning none, so the
 * view holds it and shares it rather than this class.
 */
package com.talvirel.module_core.post.component

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources4.R
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter

/**
 * 负责帖子 RecyclerView 的滚动监听和视频可见性检测。
 */
class CorePostRvScrollHandler(
    private val rv: PostRecyclerView,
    private val mAdapter: CorePostItemListAdapter
) {
    companion object {
        const val TAG = "PostRecyclerViewSH"
    }

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * While true, stopIfOffscreen does nothing, so scrolls caused by the keyboard do not stop
     * playback.
     */
    private var isImeVisible = false
    private var isScrolling = false
    private var isBound = false

    fun attach() {
        rv.addOnScrollListener(scrollListener)
        // The cast throws if the RecyclerView uses any other layout manager.
        layoutManager = rv.layoutManager as LinearLayoutManager
        ViewCompat.setOnApplyWindowInsetsListener(rv) { view, insets ->
            onInsetsChanged(view, insets)
        }
    }

    fun detach() {
        rv.removeOnScrollListener(scrollListener)
    }

    private fun findVisibleVideoPosition(): Int {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == -1 || last == -1 || first > last) return -1

        // Items are checked top to bottom, so the upper of two half-visible videos wins; indices
        // past the adapter's data are skipped to keep getItem in range.
        for (i in first..last) {
            if (i >= mAdapter.data.size) continue
            val item = mAdapter.getItem(i)
            if (item.isPostVideo()) {
                val itemView = layoutManager.findViewByPosition(i)
                val video = itemView?.findViewById<CorePostVideoComponent>(R.id.post_video_component)
                val visibleFraction = if (video != null) visibleFraction(video) else 0f
                if (visibleFraction >= 0.5f) return i
            }
        }
        return -1
    }

    /** 从当前列表里拿到当前的videoPosition*/
    fun getCurrentVideoPosition():Int{
        return rv.currentVideoIdx
    }

    private fun visibleFraction(view: View): Float {
        val rect = Rect()
        // A view clipped wholly out of sight yields false and counts as 0; for a 400 px video with
        // 250 px showing the result is 0.625, above the 0.5 threshold.
        if (!view.getLocalVisibleRect(rect)) return 0f
        val visibleHeight = rect.height()
        val viewHeight = view.height
        // A zero height returns 0 instead of dividing by zero.
        return if (viewHeight > 0) {
            visibleHeight.toFloat() / viewHeight
        } else {
            0f
        }
    }

    /** 找到第一个可见的视频并播放 */
    fun playFirstVisibleVideo() {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // 防御性检查
        if (first == -1 || last == -1 || first > last) {
            return
        }

        // 遍历找到第一个可见的视频
        for (i in first..last) {
            // Unlike updateCurrentVideo, no visible fraction is checked here; the first video item
            // in the laid-out range is taken even if mostly off screen.
            if (i >= mAdapter.data.size) continue
            if (mAdapter.getItem(i).isPostVideo()) {
                setCurrentVideoPosition(i)
                rv.setPlaybackActive(true)
                return
            }
        }

    }

    /** 滚动停止时更新当前视频位置 */
    fun updateCurrentVideo() {
        val visibleVideoPos = findVisibleVideoPosition()
        // If no video is half visible, the old index is kept but playback is switched off.
        if (visibleVideoPos != -1) {
            setCurrentVideoPosition(visibleVideoPos)
        }
        rv.setPlaybackActive(visibleVideoPos != -1)
    }

    /** 键盘未显示时，如果当前视频可见比例低于一半，则停止播放 */
    fun stopIfOffscreen() {
        if(!isImeVisible){
            if (getCurrentVideoPosition() == -1) return   // 没有视频，不做事
            val itemView = layoutManager.findViewByPosition(getCurrentVideoPosition())
            val video = itemView?.findViewById<CorePostVideoComponent>(R.id.post_video_component)
            // A current item that is not laid out has no view, so it counts as 0 and playback
            // stops.
            val visibleFraction = video?.let { visibleFraction(it) }?: 0f
            if (visibleFraction < 0.5f) {
                rv.setPlaybackActive(false)
            }
        }
    }
    fun setCurrentVideoPosition(position: Int) {
        rv.currentVideoIdx = position
    }

    /*
    * ----------------- callback -----------------
    * */

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateCurrentVideo()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            stopIfOffscreen()
        }
    }

    private fun onInsetsChanged(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // 延迟 0.3 秒修改字段
        if (isImeVisible) {
            // Becoming visible is applied at once, but going back to hidden waits 300 ms, so
            // scroll events while the keyboard closes still skip stopIfOffscreen.
            view.postDelayed({
                isImeVisible = isKeyboardVisible
            }, 300)
        } else {
            isImeVisible = isKeyboardVisible
        }
        return insets
    }
}
