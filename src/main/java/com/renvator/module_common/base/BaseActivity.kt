/*
 * Adds status bar handling to BaseVBActivity. A view given to setStatusView or its two aliases
 * becomes the title bar that ImmersionBar pads below the status bar, and it may also be kept as
 * the CommonToolBar. initHeaderView applies the full bar setup, initImmersionBarOnly applies a
 * bare one, and configuration changes re-apply only the title bar. Subclasses put their setup in
 * initData, which initView forwards to.
 */
package com.renvator.module_common.base

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.util.WeakHandler
import com.renvator.module_common.widget.CommonToolBar
import kotlinx.coroutines.launch

/**
 *  说明： 简化初始化 BaseActivity
 *
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>() {
    var titleView: View? = null

    var toolBar: CommonToolBar? = null

    var immersionBar: ImmersionBar? = null

    var className = javaClass.simpleName

    fun setOnClickListeners(views: Array<View>, onClick: (View) -> Unit) {
        // Each view gets the same listener: the caller's onClick runs first, and the click is then
        // reported to SensorsDataAutoTrackHelper.
        views.forEach { v ->
            v.apply {
                setOnClickListener {
                    onClick(it)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    fun setStatusView(view: View, isToolBar: Boolean = true) {
        this.titleView = view
        if (isToolBar) {
            // This cast throws ClassCastException unless the view is a CommonToolBar, so pass
            // isToolBar = false for any other view.
            toolBar = view as CommonToolBar
        }
    }

    override fun initView(savedInstanceState: Bundle?) = initData(savedInstanceState)

    abstract fun initData(savedInstanceState: Bundle?)

    override fun initHeaderView() {
        // 沉浸式状态栏
        initImmersionBar()
    }

    @SuppressLint("MissingInflatedId")
    override fun createHeaderView(): View? {
        return null
    }

    private fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        // titleView is read only at this point, so a view set later is applied as the title bar
        // only once refreshStatusBar runs.
        titleView?.let { immersionBar?.titleBar(it) }
        immersionBar?.apply {
            statusBarDarkFont(isAutoLoadEnabled(), 0.2f)
            // When a header is enabled the status bar is 0 (fully transparent); otherwise it is
            // -1, which is 0xFFFFFFFF, opaque white.
            statusBarColorInt(if (isHeaderEnabled()) 0 else -1)
            navigationBarDarkIcon(true)
            navigationBarColorInt(Color.TRANSPARENT)
            keyboardEnable(true)
        }
        immersionBar?.init()
    }

    fun initToolBar(view: View) = setStatusView(view)

    fun setupToolBar(view: View) = setStatusView(view)

    fun refreshStatusBar() {
        titleView?.let { ImmersionBar.setTitleBar(this, it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null matches every token, so all pending messages and callbacks on the shared
        // handler are dropped.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     *--------------------------------------------------Usual方法--------------------------------------------------
     */

    fun launchWhenState(
        state: Lifecycle.State,
        block: suspend () -> Unit
    ) {
        lifecycleScope.launch {
            // repeatOnLifecycle starts block each time the lifecycle reaches state and cancels it
            // when the lifecycle drops below that state, until lifecycleScope ends.
            lifecycle.repeatOnLifecycle(state) { block() }
        }
    }

    /**
     * 仅初始化 沉浸式
     */
    fun initImmersionBarOnly() {
        immersionBar = ImmersionBar.with(this)
        titleView?.let { immersionBar?.titleBar(it) }
        immersionBar?.init()
    }

    fun setEnableEdgeToEdgeState(view: View, state: Boolean = true) {
        if (state) enableEdgeToEdge()
        // The listener is installed even when state is false, so the view is padded by the system
        // bar insets in either case.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    val handler = WeakHandler(this) { activity, msg -> }

}
