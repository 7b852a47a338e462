package ui

import android.view.View
import com.renvator.library_basics.net.ErrorSetting
import com.renvator.library_basics.net.LoadStatus
import state.StateView

/** What a base screen is told by its view model's request states; every member may be left as it is. */
interface BaseView {
    fun showMessage(message: String) {}
    fun createObserver() {}
    fun getStateViews(): List<StateView>? = null
    fun getEmptyView(): StateView? = null
    fun getErrorView(): StateView? = null
    fun getLoadingView(): StateView? = null
    fun onReload() {}
    fun onSettingShow(setting: ErrorSetting) {}
    fun onCustomSettingShow(setting: ErrorSetting) {}
    fun onSettingHide(setting: ErrorSetting) {}
    fun onCustomSettingHide(setting: ErrorSetting) {}
    fun onSettingMessage(message: String) {}
    fun onPageReady() {}
    fun onLoadStatus(loadStatus: LoadStatus) {}
    fun onLoadComplete(loadStatus: LoadStatus) {}
    fun onLoadingMessage(message: String) {}
    fun closeLoading() {}
    fun getStateContainer(): View? = null
    fun createHeaderView(): View? = null
}
