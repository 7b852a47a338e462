package phonebinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.renvator.module_common.callback.BooleanCallback
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingNavigator
import com.talvirel.module_login.control.OneClickLoginManager
import com.talvirel.module_login.control.strategy._BindPhoneHandler
import com.talvirel.module_login.ui.CarrierHostActivity
import com.talvirel.module_login.ui.PhoneLoginActivity
import login.LoginPopups

/**
 * The app's PhoneBindingNavigator (PhoneBindingRouter): login and phone binding through the login
 * module.
 */
class PhoneBindingNavigatorImpl : PhoneBindingNavigator {
    override fun bindPhonePop(activity: ComponentActivity, callback: BooleanCallback?) =
        LoginPopups.showBindPhonePop(activity, callback)

    override fun dismissPhonePop() = OneClickLoginManager.quitLoginPage()

    override fun bindUserPhone(activity: ComponentActivity, callback: BooleanCallback?) =
        _BindPhoneHandler(activity, callback).startOneClickLogin()

    // The login that the carrier host falls back to: it dispatches queued messages (the kicked-offline popup) on resume.
    override fun getPhoneActivity(): Class<out Activity> = PhoneLoginActivity::class.java

    // One-click login on its host page, which falls back to SMS login when no carrier token comes.
    override fun onPhoneChanged(activity: ComponentActivity) =
        activity.startActivity(Intent(activity, CarrierHostActivity::class.java))

    override fun isPhonePopShowing(activity: ComponentActivity) = UserManager.hasUser()

    // Logged out: the login opens and the action waits.
    override fun isPhoneBound(lifeActivity: ComponentActivity): Boolean =
        UserManager.hasUser().also { if (!it) onPhoneChanged(lifeActivity) }

    override fun clearPhone(context: Context) {}
}
