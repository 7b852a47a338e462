/*
 * Wraps one ComponentActivity and runs account actions against it. It fetches ViewModels scoped to
 * that activity, logs each action under a fixed tag, and forwards to the ban dialog or to the
 * phone-binding router.
 */
package user.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.Logger
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.util.BasePopUtils

/**
 * 提供默认的Activity级别方法: viewModel,showBannedDialog,navigateToLogin,bindPhone
 */
class UserHandler(val activity: ComponentActivity){
    private val tag="UserHandlerImpl"
    fun <T: ViewModel>withViewModel(viewModelClass: Class<T>, action: (T)->Unit) {
        action(getViewModel(viewModelClass))
    }
    fun <VM: ViewModel> getViewModel(viewModelClass: Class<VM>): VM {
        // A provider keyed on the activity returns the same instance per class for as long as the
        // activity's ViewModelStore lives.
        return ViewModelProvider(activity)[viewModelClass]
    }

    /**
     * 默认： 显示账号被禁弹框
     */
    fun showBannedDialog() {
       Logger.debugTagged(tag,"显示封禁对话框")
        BasePopUtils.showAccountBanned(activity)
    }

    /**
     * 默认： 导航到登录界面
     */
    fun navigateToLogin() {
       Logger.debugTagged(tag,"跳转到登录页面")
        // Login navigation calls PhoneBindingRouter.stop, while bindPhone below calls start on the
        // same router.
        PhoneBindingRouter.stop(activity)
    }

    /**
     * 默认： 显示绑定手机号页面
     */
    fun bindPhone() {
       Logger.debugTagged(tag,"绑定手机号000")
        PhoneBindingRouter.start(activity)
    }

}
