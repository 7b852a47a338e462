/*
 * Sets up the SDK's one-click page with nothing of the app's added: setupAuthPage removes any XML
 * or view additions another page type registered, then applies a config that only fixes
 * sensor-portrait orientation.
 */
package app.login.auth;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/** The SDK's own one-click page with no custom views (page type 13). */
public class BasicAuthPage extends BaseAuthPage {
    public BasicAuthPage(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void setupAuthPage() {
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .create());
    }
}
