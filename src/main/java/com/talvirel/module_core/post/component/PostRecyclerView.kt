/*
 * Drives video playback for a post list: the video plays only while this view is visible, the host
 * fragment (if found) is visible, the lifecycle is RESUMED and the window has focus. Lifecycle,
 * visibility and focus callbacks each update their flag and call refreshPlayback, which either
 * asks the scroll handler to pick a video when none is current or plays or stops the one at
 * currentVideoIdx. setAdapter must receive a CorePostItemListAdapter; it rebuilds the scroll
 * handler and re-registers the data observer. The lifecycle collector is started on the first
 * window attach only.
 */
package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.Logger

class PostRecyclerView(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    companion object {
        const val TAG = "PostRecyclerView"
    }

    private val mAdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            // After a full data change, waits 300 ms; if the adapter then reports no playing
            // position (first == -1), it clears the index and lets the scroll handler choose a
            // video again.
            this@PostRecyclerView.postDelayed({
                if (mAdapter.playingPosition.first == -1) {
                    currentVideoIdx = -1
                    scrollHandler?.updateCurrentVideo()
                }
            }, 300)
        }


        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            Logger.debugTagged(
                TAG, "onItemRangeRemoved: positionStart=$positionStart, itemCount=$itemCount"
            )
        }
    }


    /**
     * Stays false until a lifecycle state is collected, so nothing plays before the owner reaches
     * RESUMED.
     */
    private var isResumed = false
    private var hasAttached = false
    private var windowFocused = true
    private var fragment: Fragment? = null
    private lateinit var mAdapter: CorePostItemListAdapter
    private var scrollHandler: CorePostRvScrollHandler? = null
    /**
     * -1 means no current video; stopping playback always resets the index to -1.
     */
    var currentVideoIdx = -1

    val hostDesc: String? get() = fragment?.toString()

    private fun refreshPlayback() {
        val selfVisible = this.isVisible
        // With no fragment found, the host counts as visible and only the other three conditions
        // apply.
        val parentVisible = fragment?.isVisible ?: true
        val playable = selfVisible && isResumed && parentVisible && windowFocused

        // 没有当前视频时，仅在可播放时重新定位当前视频
        if (this.currentVideoIdx == -1) {
            if (playable) {
                scrollHandler?.updateCurrentVideo()
            }
            return
        }

        // Example: index 3 and the window loses focus, so playable is false, the video is reset
        // and the index becomes -1.
        performPlayback(playable)
    }

    // 生命周期状态处理
    private fun handleLifecycleState(state: Lifecycle.State) {
        Logger.debugTagged(
            TAG, "handleLifecycleState: $state, $fragment, $currentVideoIdx"
        )
        isResumed = (state == Lifecycle.State.RESUMED)
        refreshPlayback()
    }

    // 初始化生命周期监听
    private fun initLifecycleObserver() {
        try {
            // findFragment throws when the view is not inside a fragment; the catch then uses the
            // view-tree lifecycle owner, and if that is null no state is ever collected.
            fragment = findFragment<Fragment>()
            val viewOwner = fragment!!.viewLifecycleOwner
            viewOwner.lifecycleScope.launch {
                // currentStateFlow emits the current state at once, so playback is evaluated as
                // soon as collection starts.
                viewOwner.lifecycle.currentStateFlow.collectLatest(::handleLifecycleState)
            }
        } catch (e: Exception) {
            val owner = findViewTreeLifecycleOwner()
            owner?.lifecycleScope?.launch {
                owner.lifecycle.currentStateFlow.collectLatest(::handleLifecycleState)
            }
        }
    }

    fun setPlaybackActive(active: Boolean) {
        if (active) {
            refreshPlayback()
        } else {
            // Deactivation stops playback without checking visibility, focus or lifecycle.
            performPlayback(false)
        }
    }


    private fun performPlayback(playing: Boolean) {
        Logger.debugTagged(
            TAG, "performPlayback: playing=$playing, idx=$currentVideoIdx, host=$fragment"
        )
        // Calls made before an adapter is set are ignored.
        if (!::mAdapter.isInitialized) return
        if (playing) {
            mAdapter.playVideo(currentVideoIdx)
        } else {
            currentVideoIdx = -1
            mAdapter.resetPlayingVideo()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.debugTagged(TAG, "onAttachedToWindow: ")
        // hasAttached is never reset, so detaching and reattaching does not start a second
        // lifecycle collector.
        if (!hasAttached) {
            initLifecycleObserver()
            hasAttached = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        performPlayback(false)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        refreshPlayback()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        windowFocused = hasWindowFocus
        Logger.debugTagged(
            TAG, "onWindowFocusChanged: $hasWindowFocus, $fragment"
        )
        refreshPlayback()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter == null) return
        // Any other adapter type fails here with a ClassCastException.
        mAdapter = adapter as CorePostItemListAdapter
        scrollHandler?.detach()
        scrollHandler = CorePostRvScrollHandler(this, mAdapter)
        scrollHandler!!.attach()
        // Removes this observer before adding it again, because registering the same observer
        // twice throws; runCatching absorbs the error when the adapter's observers do not include
        // it.
        if (mAdapter.hasObservers()) {
            runCatching { mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver) }
        }
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver)
    }
}
