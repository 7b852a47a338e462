/*
 * Activity base that places an optional header and a content view into a shared frame layout,
 * creates the view model and routes its UI events to overridable hooks. onCreate fixes the order:
 * frame layout, event bus registration, view model, observers, content layout, then the subclass
 * init hooks. Content comes from createContentView, or else from inflating getLayoutId. The
 * companion functions turn setting and load-status events into calls on the activity, and
 * unmatched types are dropped.
 */
package com.renvator.library_basics.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.renvator.library_basics.ext.getActivityViewModel
import com.renvator.library_basics.ext.hideActivityKeyboard
import com.renvator.library_basics.ext.setLightStatusBar
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.library_basics.ext.showSettingToast
import com.renvator.library_basics.net.ErrorSetting
import com.renvator.library_basics.net.LoadStatus
import events.EventBusHelper
import events.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R
import state.StateView
import ui.BaseView
import app.util.NavBarPadding

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity(), BaseView {

    /**
     * Set in onCreate before any init hook runs, so reading it earlier throws.
     */
    lateinit var mViewModel: VM
    val viewModel: VM get() = mViewModel

    private var headerView: View? = null
    private var contentView: View? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonHandlerEvent(event: MessageEvent<*>) {
    }

    /**
     * Inflated only when createContentView returns null.
     */
    abstract fun getLayoutId(): Int

    /**
     * Also serves as the fallback for the light status bar flag when statusBarLightMode returns
     * null.
     */
    open fun isAutoLoadEnabled(): Boolean {
        return true
    }

    open fun showHeader(): Boolean {
        return true
    }

    open fun createContentView(): View? {
        return null
    }

    open fun isCustomMode() = false

    @Deprecated("这个方法没啥子用，后面要废弃了")
    open fun registerUiChange() {
    }

    open fun isHeaderEnabled(): Boolean {
        return true
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    open fun initListener() {}

    open fun initHeaderView() {
        // Only queries the flag; the header visibility is applied in initContentLayout
        if (headerView != null) {
            showHeader()
        }
    }

    /**
     * Null means no preference, so initStatusBar falls back to isAutoLoadEnabled.
     */
    open fun statusBarLightMode(): Boolean? { return null }

    fun isNavBarDark() = false

    fun initStatusBar() {
        // With the defaults, null falls back to true, so the status bar is set to light.
        setLightStatusBar(statusBarLightMode() ?: isAutoLoadEnabled())
    }

    /**
     * Needs setContentView with the base frame first, because both ids are looked up in that
     * layout; the !! throws if either is missing.
     */
    fun initContentLayout() {
        headerView = createHeaderView()
        contentView = createContentView()
        headerView?.let {
            // Index 0 puts the header above any existing children of the container.
            findViewById<LinearLayout>(R.id.backgroundReplaceHeader)!!.addView(it, 0)
            it.setVisibleOrGone(showHeader())
        }
        initStatusBar()
        initHeaderView()
        // The layout is inflated with a null parent, so its root's layout_ attributes are not
        // applied and the FrameLayout uses default params.
        findViewById<FrameLayout>(R.id.contentFlex)!!.addView(
                contentView ?: LayoutInflater.from(this)
                        .inflate(getLayoutId(), null)
        )

    }

    override fun showMessage(message: String) {
    }

    override fun createObserver() {}

    override fun getStateViews(): List<StateView>? {
        return null
    }

    override fun getEmptyView(): StateView? {
        return null
    }

    override fun getErrorView(): StateView? {
        return null
    }

    override fun getLoadingView(): StateView? {
        return null
    }

    override fun onReload() {}

    fun applyNavBarPadding() {
        NavBarPadding.applyBottomInset(this)
    }

    /**
     * Types 1 and 3 behave the same here: a toast on show and a closed keyboard on hide.
     */
    override fun onSettingShow(setting: ErrorSetting) {
        showSettingToast(setting.message, setting.toastPri)
    }

    override fun onCustomSettingShow(setting: ErrorSetting) {
        showSettingToast(setting.message, setting.toastPri)
    }

    override fun onSettingHide(setting: ErrorSetting) {
        hideActivityKeyboard()
    }

    override fun onCustomSettingHide(setting: ErrorSetting) {
        hideActivityKeyboard()
    }

    /**
     * Hides the keyboard while the window is still attached, before the activity finishes.
     */
    override fun finish() {
        hideActivityKeyboard()
        super.finish()
    }

    override fun onPageReady() {}

    override fun onLoadStatus(loadStatus: LoadStatus) {}


    /**
     * Every load-finish event from the view model ends here through forwardLoadStatus.
     */
    override fun onLoadComplete(loadStatus: LoadStatus) {
        closeLoading()
    }

    override fun onLoadingMessage(message: String) {}

    override fun getStateContainer(): View? {
        return super.getStateContainer()
    }

    override fun createHeaderView(): View? {
        return super.createHeaderView()
    }

    override fun onSettingMessage(message: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_base_activity_frame)
        // Paired with the unregister call in onDestroy.
        EventBusHelper.register(this)
        mViewModel = getActivityViewModel()
        // Observers are attached before the init hooks, so events raised by initView or initData
        // are delivered.
        observeViewModel(mViewModel)
        initContentLayout()
        initView(savedInstanceState)
        registerUiChange()
        createObserver()
        initListener()
        // Runs last, so any loading starts only after the views, observers and listeners exist.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    companion object {

        /**
         * Type 1 and type 3 call the show or hide hook according to isShow; type 2 passes only the
         * message and ignores hides. For example, type 2 with isShow false does nothing, and any
         * other type is ignored.
         */
        fun dispatchSettingEvent(activity: BaseVmActivity<*>, setting: ErrorSetting) {
            when (setting.type) {
                1 -> {
                    if (setting.isShow) activity.onSettingShow(setting) else activity.onSettingHide(setting)
                }
                2 -> {
                    if (setting.isShow) activity.onSettingMessage(setting.message)
                }
                3 -> {
                    if (setting.isShow) activity.onCustomSettingShow(setting) else activity.onCustomSettingHide(setting)
                }
            }
        }

        fun forwardLoadStatus(activity: BaseVmActivity<*>, loadStatus: LoadStatus) {
            activity.onLoadComplete(loadStatus)
        }

        /**
         * A loadingType of 2 first sends its message to onLoadingMessage; onLoadStatus then
         * receives every status.
         */
        fun handleLoadStatus(activity: BaseVmActivity<*>, loadStatus: LoadStatus) {
            if (loadStatus.loadingType == 2) {
                activity.onLoadingMessage(loadStatus.message)
            }
            activity.onLoadStatus(loadStatus)
        }

        /**
         * The boolean state stream is received but nothing is done with it.
         */
        fun onBooleanEvent(bool: Boolean?) {}
    }

    /**
     * Each stream is observed with the activity as lifecycle owner, so callbacks stop once it is
     * destroyed; each one hands off to a companion function.
     */
    fun observeViewModel(viewModel: BaseViewModel) {
        val eventContainer = viewModel.uiEvent
        eventContainer.settingEvent.observe(this) { setting: ErrorSetting ->
            dispatchSettingEvent(this, setting)
        }

        eventContainer.loadFinishEvent.observe(this) { loadStatus: LoadStatus ->
            forwardLoadStatus(this, loadStatus)
        }

        eventContainer.loadStatusEvent.observe(this) { loadStatus: LoadStatus ->
            handleLoadStatus(this, loadStatus)
        }

        eventContainer.stateEvent.observe(this) { bool: Boolean? ->
            onBooleanEvent(bool)
        }
    }

}
