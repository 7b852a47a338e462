/*
 * Sets up the one-click page for binding this number: setupAuthPage clears XML or view additions
 * another page type registered, sizes the page for portrait and relabels the login button. The
 * callback is only stored here.
 */
package app.login.auth;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.renvator.module_common.callback.BooleanCallback;

/**
 * The one-click page that binds this phone number to the account (page type 4); the bind result
 * goes to the callback.
 */
public class CallbackAuthPage extends BaseAuthPage {
    public BooleanCallback callback;

    public CallbackAuthPage(Activity activity, PhoneNumberAuthHelper authHelper, BooleanCallback callback) {
        super(activity, authHelper);
        this.callback = callback;
    }

    @Override
    public void setupAuthPage() {
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        // Sized for the same sensor-portrait orientation the config below sets, so page size and
        // orientation agree.
        updateScreenSize(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setLogBtnText("本机号码一键绑定")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .create());
    }
}
