/*
 * Ties the post page's SideSwipeLayout to the activity's side fragment container and to back
 * handling. The init block enables swiping only when UserManager reports a user, then installs a
 * listener on the layout. When a drag starts, that listener puts a UserService fragment for the
 * current post author's userId into the container. When the panel closes, it removes that fragment
 * again. The optional constructor listener gets each event after this fragment work. handleBack
 * closes an open panel first and finishes the activity only when the panel is already closed.
 */
package com.talvirel.module_core.post.controllers

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.resources4.R
import app.util.Logger
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.UserService
import com.renvator.module_common.widget.side.SideSwipeLayout

// 控制帖子页的侧滑与返回
class CorePostBackSlideController(
    val cruActivity: FragmentActivity,
    val sideSwipeLayout: SideSwipeLayout,
    val postDetailViewModel: CorePostViewModel,
    val sideStateListener: SideSwipeLayout.SideStateListener? = null
) {

    val logTag = "CorePostBackController"

    init {
        setupSwipeLayout()
    }

    fun handleInterceptedViews(listViews: List<View>?) {
        listViews?.forEach {
            Logger.debugTagged(logTag, ": 拦截的View地址---$it")
            sideSwipeLayout.addIgnoredView(it)
        }
    }

    fun closeSwipe() {
        if (isSwipeOpen()) sideSwipeLayout.animateClose()
    }

    fun setupSwipeLayout() {
        // Swiping is enabled only if a user is present when the controller is built, and later
        // logins do not change it unless setupSwipeLayout runs again.
        sideSwipeLayout.swipeEnabled = UserManager.hasUser()
        // This object replaces any listener already on the layout, so outside callers are reached
        // only through the forwarding calls below.
        sideSwipeLayout.sideStateListener = object : SideSwipeLayout.SideStateListener {
            override fun onOpened() {
                sideStateListener?.onOpened()
            }

            // The author's fragment is loaded as soon as dragging begins, before onOpened is
            // reported.
            override fun onDragStarted() {
                switchFragment(false)
                sideStateListener?.onDragStarted()
            }

            override fun onClosed() {
                switchFragment(true)
                sideStateListener?.onClosed()
            }
        }
    }

    fun isSwipeOpen(): Boolean = sideSwipeLayout.isOpened

    /**
     * Returns true when the press only closed the panel, and false after finishAfterTransition has
     * been started.
     */
    fun handleBack(): Boolean {
        return if (isSwipeOpen()) {
            closeSwipe()
            true
        } else {
            cruActivity.finishAfterTransition()
            false
        }
    }

    fun setBottomExclusion(value: Float) {
        sideSwipeLayout.bottomExclusionHeight = value
    }

    /**
     * With true, whatever fragment sits in the container is removed, and nothing happens if it is
     * empty; with false, the container's content is replaced by the author's fragment.
     */
    fun switchFragment(isBackInitFragment: Boolean = false) {
        if (isBackInitFragment) {
            cruActivity.supportFragmentManager.findFragmentById(R.id.side_fragment_container)
                ?.let { fragment ->
                    cruActivity.supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }
        } else  {
            // 按帖子作者的userId加载对应的fragment
            cruActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.side_fragment_container, UserService.getFragment(postDetailViewModel.currentPost?.userInfo?.userId)!!)
                .commit()
        }
    }
}
