/*
 * Provides a base fragment that inflates a layout, wraps it in a status layer (loading, empty,
 * error, success) and binds a view model whose UI events drive that layer. onCreateView builds the
 * view and, unless a custom status view is supplied, binds the status manager around it.
 * onViewCreated then obtains the view model, registers for events and runs the subclass hooks in a
 * fixed order. View model events pass through observeViewModel into the dispatch methods, which
 * call overridable hooks. A lazy-load flag, reset for each new view, lets onLazyLoad run after the
 * first resume and then stay off until the view is rebuilt.
 */
package com.renvator.library_basics.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.renvator.library_basics.ext.getFragmentViewModel
import com.renvator.library_basics.ext.hideFragmentKeyboard
import com.renvator.library_basics.ext.showSettingMessage
import com.renvator.library_basics.net.ErrorSetting
import com.renvator.library_basics.net.LoadStatus
import contract.AdService
import callback.DialogServiceLocator
import callback.StatusProvider
import core.ActivityServiceProxy
import core.AuthServiceProxy
import events.EventBusHelper
import events.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment(), AdService {

    lateinit var mActivity: AppCompatActivity

    /**
     * Assigned only in bindStatusLayout, so handleStatusChanged and resetUiStatus throw if they
     * run before a status layout has been bound.
     */
    lateinit var uiStatusManger: ActivityServiceProxy<*>

    /**
     * Reset to true in every onCreateView and cleared by lazyLoadTask, so each recreated view
     * lazy-loads again.
     */
    var needsLazyLoad = true

    /**
     * Holds what createCustomView returned for the current view; null means the layout from
     * getLayoutId was inflated.
     */
    var customView: View? = null

    /**
     * Passed to getFragmentViewModel when onViewCreated obtains the view model.
     */
    open val shareViewModel = false

    var placeholderView: View? = null

    lateinit var mViewModel: VM
    val viewModel: VM get() = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitParams()
    }

    open fun onInitParams() {}
    open fun isAutoLoadEnabled(): Boolean = true
    open fun isLazyLoadEnabled(): Boolean = false
    abstract fun getLayoutId(): Int
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonHandlerEvent(messageEvent: MessageEvent<*>) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        needsLazyLoad = true
        val customView = createCustomView(inflater, container)
        this.customView = customView
        val view = customView ?: inflater.inflate(getLayoutId(), container, false)
        // With no custom status view (the default), the inflated view is wrapped and the status
        // layout's root is returned in its place. Otherwise the plain view is returned and
        // bindStatusView binds the custom view later.
        if (getCustomStatusView() == null) {
            bindStatusLayout(view)
            // The returned view must have no parent, because the fragment manager adds it to the
            // container itself.
            container?.removeView(uiStatusManger.loadLayout)
            return uiStatusManger.loadLayout
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the fragment receives events only while
        // its view exists.
        EventBusHelper.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        // During onResume the lifecycle is still STARTED, which is the state lazyLoadIfVisible
        // checks for.
        lazyLoadIfVisible()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before observeViewModel below, which reads the view model's uiChange
        // events.
        mViewModel = getFragmentViewModel(shareViewModel)
        EventBusHelper.register(this)
        // The order matters: hooks run first, then the status view is bound, observers are
        // attached, views are built and data is loaded, so later hooks can rely on earlier setup.
        onPreBind()
        onBindEvents()
        bindStatusView(view, savedInstanceState)
        observeViewModel(mViewModel)
        initViews(savedInstanceState)
        onLazyLoadPrepared()
        onInitData()
        onLazyInit()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    open fun onBindEvents() {}
    open fun onPreBind() {}
    abstract fun initViews(savedInstanceState: Bundle?)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
    fun observeViewModel(viewModel:BaseViewModel) {
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and re-added for each new view.
        viewModel.uiChange.settingEvent.observe(viewLifecycleOwner) { dispatchUiSetting(it) }
        viewModel.uiChange.loadStatusEvent.observe(viewLifecycleOwner) { dispatchLoadStatus(it) }
        viewModel.uiChange.loadResultEvent.observe(viewLifecycleOwner) { dispatchLoadStatusWithMessage(it) }
        viewModel.uiChange.resetStatusEvent.observe(viewLifecycleOwner) { handleStatusChanged(it) }
    }

    // 当前显示的是错误页时恢复为内容视图
    private fun handleStatusChanged(status:Boolean) {
        // Resets to the success state only while the visible callback is the fragment's own error
        // provider or the default error callback. Any other state, such as loading, is left
        // unchanged.
        if (getErrorProvider() != null && uiStatusManger.currentCallback == getErrorProvider()!!::class.java) {
            resetUiStatus()
        } else if(uiStatusManger.currentCallback == AuthServiceProxy.getDefault().errorCallback::class.java) {
            resetUiStatus()
        }
    }

    // 按设置类型分发
    private fun dispatchUiSetting(setting: ErrorSetting) {
        // For example, type 1 with isNotifyOnly shows the message through onNetworkError, while
        // type 1 without it only hides the keyboard. Type 2 reacts only when notify-only, and any
        // other type is ignored.
        when (setting.type) {
            1 -> {
                if (setting.isNotifyOnly) {
                    onNetworkError(setting)
                } else {
                    onShowError(setting)
                }
            }
            2 -> {
                if (setting.isNotifyOnly) {
                    onShowMessage(setting.message)
                }
            }
            3 -> {
                if (setting.isNotifyOnly) {
                    onLoadFailure(setting)
                } else {
                    onShowLoading(setting)
                }
            }
        }
    }

    private fun dispatchLoadStatus(loadStatus: LoadStatus) {
        onLoadStatusDefault(loadStatus)
    }

    private fun dispatchLoadStatusWithMessage(loadStatus: LoadStatus) {
        // Status 2 first passes its message to onErrorMessage; every status then reaches
        // onLoadStatusChanged.
        if (loadStatus.status == 2) onErrorMessage(loadStatus.message)
        onLoadStatusChanged(loadStatus)
    }

    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
    }

    override fun showToast(message: String) {
    }

    override fun getToolbarView(): View? {
        return super.getToolbarView()
    }

    override fun onLoadFailure(setting: ErrorSetting) {
        showSettingMessage(this, setting.message)
    }

    override fun onNetworkError(setting: ErrorSetting) {
        showSettingMessage(this, setting.message)
    }

    override fun onShowMessage(message: String) {
    }

    override fun onShowLoading(setting: ErrorSetting) {
        hideFragmentKeyboard(this)
    }

    override fun onLazyInit() {
    }
    open fun onLazyLoad() {
    }

    open fun onLazyLoadPrepared() {
    }

    open fun onInitData() {}

    override fun onErrorMessage(message: String) {
    }

    override fun onLoadStatusDefault(loadStatus: LoadStatus) {
        this.showDefaultStatus()
    }

    override fun onRetry() {
    }

    override fun onShowError(setting: ErrorSetting) {
        hideFragmentKeyboard(this)
    }

    // APIs
    fun bindStatusView(contentView: View, savedInstanceState: Bundle?) {
        // Binds only when a subclass supplies a custom status view; otherwise onCreateView has
        // already bound the inflated view.
        getCustomStatusView()?.let { bindStatusLayout(it) }
    }

    override fun resetUiStatus() {
        uiStatusManger.showSuccess()
    }

    override fun getCustomStatusView(): View? = null

    // 默认不使用自定义视图
    open fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    fun bindStatusLayout(contentView: View) {
        // When no provider is overridden, the shared default manager registers the view. If any
        // provider is overridden, a new manager is built, and each provider left null falls back
        // to the default's callback.
        uiStatusManger = if (getEmptyProvider() == null &&
            getErrorProvider() == null &&
            getLoadingProvider() == null &&
            getExtraDecorators() == null
        ) {
            AuthServiceProxy.getDefault()
                .register(contentView, this::onErrorViewClick)
        } else {
            AuthServiceProxy.beginBuilder()
                .apply {
                    setEmptyCallback(getEmptyProvider() ?: AuthServiceProxy.getDefault().emptyCallback)
                    setErrorCallback(getErrorProvider() ?: AuthServiceProxy.getDefault().errorCallback)
                    setLoadingCallback(getLoadingProvider() ?: AuthServiceProxy.getDefault().loadingCallback)
                    getExtraDecorators()?.forEach { addCallback(it) }
                    // Extra decorators are added before the default callback is set, so they are
                    // registered alongside the empty, error and loading callbacks.
                    setDefaultCallback(DialogServiceLocator::class.java)
                }
                .build()
                .register(contentView, this::onRetryButtonClick)
        }
    }

    /*接口函数的默认实现*/
    @Suppress("UNUSED_PARAMETER")
    private fun onErrorViewClick(view: View) = onRetry()
    override fun getEmptyProvider(): StatusProvider ?  = null
    override fun getErrorProvider(): StatusProvider ? = null
    override fun getLoadingProvider(): StatusProvider? = null
    override fun getExtraDecorators(): List<StatusProvider>? = null
    @Suppress("UNUSED_PARAMETER")
    private fun onRetryButtonClick(view: View) {
        onRetry()
    }

    fun isOverrideStatusEnabled(): Boolean = true

    fun isRefreshEnabled(): Boolean = false

    open fun onPreInit() {}


    // 处于 STARTED 且尚未懒加载时投递一次懒加载
    fun lazyLoadIfVisible() {
        // Nothing is posted outside STARTED, so only a call made during onResume triggers the lazy
        // load.
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
            if (needsLazyLoad) {
                // Posting defers onLazyLoad until after resume completes; with no view, nothing is
                // queued.
                view?.post(::lazyLoadTask)
            }
        }
    }
    private fun lazyLoadTask() {
        onLazyLoad()
        // The flag is cleared only after onLazyLoad returns, so later resumes of the same view
        // skip it.
        needsLazyLoad = false
    }
}
