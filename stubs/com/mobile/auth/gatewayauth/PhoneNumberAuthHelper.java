// One-click carrier login stand-in: no carrier network here, so every token request fails (code 600008) and the app falls back to SMS login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static final String CODE_NO_CARRIER_NETWORK = "600008";
    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the real SDK needs this secret before it issues tokens.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    /** Whether one-click login can work on this device: never, without a carrier data network. */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preListener) {
        new Handler(Looper.getMainLooper()).post(() -> preListener.onTokenFailed("", failure()));
    }

    /**
     * Fails at once, posting to the main thread; the real SDK opens its login page and returns a
     * token.
     */
    public void getLoginToken(Context context, int timeout) {
        tokenFailed();
    }

    public void getVerifyToken(int timeout) {
        tokenFailed();
    }

    private void tokenFailed() {
        TokenResultListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(failure()));
    }

    private static String failure() {
        return new JSONObject(java.util.Map.of("code", CODE_NO_CARRIER_NETWORK, "msg", "no carrier data network")).toString();
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void userControlAuthPageCancel() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /**
     * Fixed false; the real SDK reports the state of its login page's checkbox.
     */
    public boolean queryCheckBoxIsChecked() {
        return false;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
