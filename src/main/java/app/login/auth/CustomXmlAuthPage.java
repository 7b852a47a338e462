/*
 * Configures the one-click login auth page on PhoneNumberAuthHelper with a custom XML layout and a
 * detailed AuthUIConfig, and handles the helper's UI events. setupAuthPage first routes UI events
 * to onUiClick and clears any custom views registered earlier. It then registers a layout whose
 * four buttons close the page, open phone login, open password login or fire the AuthCallback.
 * Finally it sizes the privacy dialog from updateScreenSize and applies the config. onUiClick
 * parses each event's JSON payload and quits the page for the close and back codes, notifying
 * OneClickLoginManager first.
 */
package app.login.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.nirvana.tools.core.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talvirel.module_login.control.OneClickLoginManager;
import com.talvirel.module_login.ui.PasswordLoginActivity;
import com.talvirel.module_login.ui.PhoneLoginActivity;
import com.renvator.module_common.app.CommonConstant;

import resource.ids.ResourceIds;

import theme.ResourceIds.ColorTokens;

import callback.AuthCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomXmlAuthPage extends BaseAuthPage {

    /**
     * Used as the log tag for every message in onUiClick.
     */
    public final String tag = "CustomXmlConfig";
    /**
     * Null when the two-argument constructor is used; onCallbackClick then does nothing except
     * track the click.
     */
    public AuthCallback callback;

    public CustomXmlAuthPage(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    public CustomXmlAuthPage(Activity activity, PhoneNumberAuthHelper authHelper, AuthCallback callback) {
        super(activity, authHelper);
        this.callback = callback;
    }

    @Override
    public void setupAuthPage() {
        // Sends the SDK's own UI event codes to onUiClick, separately from the listeners that the
        // XML layout's buttons get below.
        authHelper.setUIClickListener(this::onUiClick);
        // 如果存在配置，需要先移除已经添加的view
        authHelper.removeAuthRegisterXmlConfig();
        // All four kinds of registered custom view are cleared, including the plain and
        // privacy-dialog ones, even though only an XML layout is added back below.
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removePrivacyAuthRegisterViewConfig();
        authHelper.removePrivacyRegisterXmlConfig();
        // 通过XML布局添加自定义View
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(ResourceIds.LayoutIds.customAuthLayout, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View pnsView) {
                        // findViewById here searches the inflated custom layout, so all four ids
                        // must exist in ResourceIds.LayoutIds.customAuthLayout.
                        findViewById(ResourceIds.ViewIds.closeButton).setOnClickListener(this::onQuitClick);
                        findViewById(ResourceIds.ViewIds.phoneLoginButton).setOnClickListener(this::onPhoneLoginClick);
                        findViewById(ResourceIds.ViewIds.customActionButton).setOnClickListener(this::onCallbackClick);
                        findViewById(ResourceIds.ViewIds.passwordLoginButton).setOnClickListener(this::onPasswordLoginClick);
                    }

                    // Notifies OneClickLoginManager before closing the auth page; as in every
                    // handler here, the SensorsData click report comes after the action.
                    @SensorsDataInstrumented
                    public final void onQuitClick(View v) {
                        OneClickLoginManager.onAuthPageClosed();
                        authHelper.quitLoginPage();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    @SensorsDataInstrumented
                    public final void onPhoneLoginClick(View v) {
                        // Opens phone login without quitting the auth page, unlike the close
                        // handler.
                        PhoneLoginActivity.Companion.start(activity, true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    @SensorsDataInstrumented
                    public final void onCallbackClick(View v) {
                        if (callback != null) {
                            callback.onWeChatLoginClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    @SensorsDataInstrumented
                    public final void onPasswordLoginClick(View v) {
                        // Like phone login, this leaves the auth page open.
                        PasswordLoginActivity.Launcher.start(activity);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .build());

        // 根据屏幕方向计算尺寸，自定义授权页UI
        updateScreenSize(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Sizes the privacy dialog to a third of the dp screen height minus 30; for example, 780
        // dp gives 260 - 30 = 230. The SENSOR_PORTRAIT argument maps to ROTATION_180 in
        // updateScreenSize, so width and height are not swapped. screenWidth from the same call
        // sets the width of the dialog and of its button further down.
        int dialogHeight = ((int) (screenHeight / 3f)) - 30;

        // Used only as the privacy-dialog button background in the chain below. The chain sets
        // some options twice: the three privacy-dialog typefaces, first from asset fonts and later
        // Typeface.DEFAULT, the web view status bar color, white and later transparent, and the
        // web nav text size, 14 and later 20. In each case the later call is the last value the
        // builder receives.
        Drawable drawable = activity.getDrawable(ResourceIds.DrawableIds.privacyAlertButtonBackground);

        // 设置条款1、条款2、条款3的点击跳转页面
        AuthUIConfig.Builder authUIConfigBuilder = new AuthUIConfig.Builder()
                .setAppPrivacyOne(context.getString(ResourceIds.StringIds.privacyOneName), CommonConstant.PolicyUrls.userPolicyUrl)
                .setAppPrivacyTwo(context.getString(ResourceIds.StringIds.privacyTwoName), CommonConstant.PolicyUrls.privacyPolicyUrl)
                .setAppPrivacyThree(context.getString(ResourceIds.StringIds.privacyThreeName), CommonConstant.PolicyUrls.childrenPolicyUrl)
                // 设置自定义协议栈base文本颜色，协议文字文本颜色（非运营商协议）
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#999999"))
                // 设置条款及运营商协议文字颜色
                .setPrivacyOneColor(Color.parseColor("#002cbc"))
                .setPrivacyTwoColor(Color.parseColor("#002cbc"))
                .setPrivacyThreeColor(Color.parseColor("#002cbc"))
                .setPrivacyOperatorColor(Color.parseColor("#002cbc"))


                .setWebNavColor(Color.WHITE)    // 协议页面的标题栏背景颜色设置为白色
                .setWebViewStatusBarColor(Color.WHITE)  // 协议页面的状态栏颜色设置为白色
                .setWebNavTextColor(Color.BLACK)    // 协议页面设置标题颜色为黑色
                .setWebNavTextSizeDp(14)        // 协议页面设置标题字体的字号为14dp
                .setWebHiddeProgress(true)
                .setNavReturnImgDrawable(activity.getDrawable(ResourceIds.DrawableIds.navReturnIcon))

                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSloganTextSizeDp(14)

                .setPrivacyAlertTitleTypeface(loadTypeface(context, "globalFont.ttf"))
                .setPrivacyAlertBtnTypeface(loadTypeface(context, "testFont.ttf"))
                .setPrivacyAlertContentTypeface(loadTypeface(context, "testFont.ttf"))
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLogBtnToastHidden(true)
                .setLightColor(true)

                .setWebViewStatusBarColor(Color.TRANSPARENT)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(24)
                .setNumberColor(context.getColor(ColorTokens.numberColor))
                .setNumberTextSpace(0.04f)
                .setNumFieldOffsetY(250)

                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSizeDp(14)
                .setLogBtnTextColor(context.getColor(ColorTokens.loginButtonTextColor))
                .setLogBtnHeight(48)
                .setLogBtnOffsetY(320)
                .setPrivacyOffsetY_B(230)
                .setCheckedImgPath("ic_checkbox_checked")
                .setNavReturnImgPath("login_close")
                .setNavReturnHidden(false)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

                // 服务条款弹窗
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertCloseBtnShow(false)
                .setPrivacyAlertAlignment(Gravity.BOTTOM)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                // 条款1
                .setPrivacyAlertOneColor(Color.parseColor("#002CBC"))
                // 条款2
                .setPrivacyAlertTwoColor(Color.parseColor("#002CBC"))
                // 条款3
                .setPrivacyAlertThreeColor(Color.parseColor("#002CBC"))
                // 运营商条款
                .setPrivacyAlertOperatorColor(Color.parseColor("#002CBC"))
                .setPrivacyAlertWidth(screenWidth)
                .setPrivacyAlertHeight(dialogHeight)
                // 圆角
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
                // 弹窗
                .setPrivacyAlertTitleTypeface(Typeface.DEFAULT)
                .setPrivacyAlertTitleTextSize(12)
                .setPrivacyAlertTitleColor(Color.parseColor("#252525"))
                // 内容的字体
                .setPrivacyAlertContentTypeface(Typeface.DEFAULT)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(Color.parseColor("#002CBC"))
                .setPrivacyAlertContentBaseColor(Color.parseColor("#999999"))
                .setPrivacyAlertContentHorizontalMargin(40)
                .setPrivacyAlertContentAlignment(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setPrivacyAlertContentVerticalMargin(30)
                // 弹窗按钮的字体
                .setPrivacyAlertBtnTypeface(Typeface.DEFAULT)
                .setPrivacyAlertBtnBackgroundImgDrawable(drawable)
                .setPrivacyAlertBtnHeigth(48)
                .setPrivacyAlertBtnWidth(screenWidth)
                .setPrivacyAlertBtnHorizontalMargin(80)
                .setPrivacyAlertBtnContent("同意并继续")
                .setPrivacyAlertBtnTextSize(14)
                .setPrivacyAlertBtnTextColor(Color.parseColor("#252525"))
                .setPrivacyAlertBtnOffsetY(20)
                .setPrivacyAlertEntryAnimation("in_activity");

        // Nothing set on the builder reaches the helper until its create() result is passed here,
        // so this must stay the last step.
        authHelper.setAuthUIConfig(authUIConfigBuilder.create());
    }

    /**
     * Builds a horizontally centered gray TextView, 50 dp high with a 450 dp top margin;
     * 0xff999999 is the same gray as #999999 with full alpha.
     */
    public final View createCustomView() {
        TextView customView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        AppUtils.dp2px(context, 50));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, AppUtils.dp2px(context, 450), 0, 0);
        customView.setText("-----  自定义view  -----");
        customView.setTextColor(0xff999999);
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        customView.setLayoutParams(layoutParams);
        return customView;
    }

    /**
     * A non-empty payload that fails to parse is replaced by an empty JSONObject, so the
     * optBoolean and optString reads below return false or an empty string instead of throwing.
     */
    public final void onUiClick(String code, Context context, String jsonString) {
        JSONObject jsonObj = null;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                jsonObj = new JSONObject(jsonString);
            }
        } catch (JSONException exception) {
            jsonObj = new JSONObject();
        }

        // Codes that match no case are ignored. Three cases close the page, and each informs
        // OneClickLoginManager before calling quitLoginPage. The case whose log names the physical
        // back key reports onAuthPageBackPressed instead of onAuthPageClosed.
        switch (code) {
            case "700000":
                Log.e(tag, "点击了授权页默认返回按钮");
                OneClickLoginManager.onAuthPageClosed();
                authHelper.quitLoginPage();
                break;
            case "700001":
                Log.e(tag, "点击了授权页默认切换其他登录方式");
                break;
            case "700003":
                Log.e(tag, "checkbox状态变为" + jsonObj.optBoolean("isChecked"));
                break;
            case "700002":
                boolean isChecked = jsonObj.optBoolean("isChecked");
                break;
            case "700004":
                Log.e(tag, "点击协议，name: " + jsonObj.optString("name")
                        + ", url: " + jsonObj.optString("url"));
                break;
            case "700010":
                Log.e(tag, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                OneClickLoginManager.onAuthPageClosed();
                authHelper.quitLoginPage();
                break;
            case "700011":
                Log.e(tag, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                OneClickLoginManager.onAuthPageBackPressed();
                authHelper.quitLoginPage();
                break;
        }
    }

}
