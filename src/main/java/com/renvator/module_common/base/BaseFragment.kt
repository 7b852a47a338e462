/*
 * Adds status bar handling to BaseVbFragment through ImmersionBar, keyed to an optional title view
 * set via setStatusView. onPreInit always applies the full setup with a white navigation bar.
 * Later refreshes, after a configuration change or when the fragment is shown again, rebuild the
 * bar with a transparent navigation bar, and only when a title view exists.
 */
package com.renvator.module_common.base

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.renvator.library_basics.base.BaseVbFragment
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.callback.ConsumableCallback
import com.renvator.module_common.widget.CommonToolBar

abstract class BaseFragment<VM : BaseViewModel, DB : ViewBinding> : BaseVbFragment<VM, DB>() {

    var titleView: View? = null

    var immersionBar: ImmersionBar? = null

    var toolBar: CommonToolBar? = null

    var callback: ConsumableCallback? = null

    override fun onPreInit() {
        immersionBar = ImmersionBar.with(this)
        titleView?.let { immersionBar?.titleBar(it) }
        immersionBar?.apply {
            statusBarDarkFont(isAutoLoadEnabled(), 0.2f)
            // When lazy loading is enabled the status bar is -1 (opaque white); otherwise it is 0
            // (transparent).
            statusBarColorInt(if (isLazyLoadEnabled()) -1 else 0)
            navigationBarDarkIcon(true)
            navigationBarColorInt(Color.WHITE)
            keyboardEnable(true)
        }
        immersionBar?.init()
    }

    fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        // Without a title view, the new bar is initialised with none of these settings applied.
        titleView?.let {
            immersionBar?.apply {
                statusBarDarkFont(isAutoLoadEnabled(), 0.2f)
                statusBarColorInt(if (isLazyLoadEnabled()) -1 else 0)
                navigationBarDarkIcon(true)
                navigationBarColorInt(Color.TRANSPARENT)
                keyboardEnable(true)
                titleBar(it)
            }
        }

        immersionBar?.init()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshStatusBar()
    }

    /**
     * 初始化页面时不执行
     */
    private fun refreshStatusBar() {
        if (titleView != null) initImmersionBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so that the fragment no longer keeps a reference to the callback after it is
        // destroyed.
        callback = null
    }

    /**
     *--------------------------------------------------Usual方法--------------------------------------------------
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshStatusBar()
        }
    }

    fun setStatusView(view: View, isToolBar: Boolean = true) {
        titleView = view
        if (isToolBar) {
            // This cast throws ClassCastException unless the view is a CommonToolBar, so pass
            // isToolBar = false for any other view.
            toolBar = view as CommonToolBar
        }
    }
}
