/*
 * A page's base fragment gets its view model's request states and errors through these hooks, and
 * may supply its own toolbar and status views. Every member has a default body, either empty or
 * returning null, so an implementer overrides only what it uses.
 */
package contract

import android.view.View
import callback.StatusProvider
import com.renvator.library_basics.net.ErrorSetting
import com.renvator.library_basics.net.LoadStatus

/** What a base fragment is told by its view model's request states, and the status views it may provide. */
interface AdService {
    fun onLoadStatusChanged(loadStatus: LoadStatus) {}
    fun showToast(message: String) {}
    fun getToolbarView(): View? = null
    fun onLoadFailure(setting: ErrorSetting) {}
    fun onNetworkError(setting: ErrorSetting) {}
    fun onShowMessage(message: String) {}
    fun onShowLoading(setting: ErrorSetting) {}
    fun onLazyInit() {}
    fun onErrorMessage(message: String) {}
    fun onLoadStatusDefault(loadStatus: LoadStatus) {}
    fun onRetry() {}
    fun onShowError(setting: ErrorSetting) {}
    fun resetUiStatus() {}
    /**
     * Null from each of these getters means the page supplies none of its own.
     */
    fun getCustomStatusView(): View? = null
    fun getEmptyProvider(): StatusProvider? = null
    fun getErrorProvider(): StatusProvider? = null
    fun getLoadingProvider(): StatusProvider? = null
    fun getExtraDecorators(): List<StatusProvider>? = null
    fun showDefaultStatus() {}
}
