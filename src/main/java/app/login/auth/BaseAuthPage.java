/*
 * Provides the shared base for one-click login auth pages built on PhoneNumberAuthHelper. A
 * factory picks a subclass by page number, and helper methods build views in code and compute the
 * screen size in dp for layout. Subclasses implement setupAuthPage to configure the helper. They
 * should call updateScreenSize before reading screenWidth or screenHeight, because both stay 0
 * until that call.
 */
package app.login.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.nirvana.tools.core.AppUtils;
import com.renvator.module_common.callback.BooleanCallback;

import app.util.DensityUtils;

import callback.AuthCallback;

public abstract class BaseAuthPage {
    /**
     * Kept alongside the application context because updateScreenSize needs this activity's window
     * manager and requested orientation.
     */
    public Activity activity;
    public Context context;
    public PhoneNumberAuthHelper authHelper;
    /**
     * Both hold dp values, swapped for landscape, and only updateScreenSize writes them.
     */
    public int screenWidth;
    public int screenHeight;


    public BaseAuthPage(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        // The view helpers below build their views with this application context, not with the
        // activity.
        this.context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * Creates a new Typeface from the assets folder on every call, with no caching;
     * Typeface.createFromAsset throws a RuntimeException if the named asset is missing.
     */
    public static Typeface loadTypeface(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), name);
    }

    public static BaseAuthPage create(int pageNum, Activity activity, PhoneNumberAuthHelper authHelper, AuthCallback callback) {
        // Passes a null BooleanCallback, so page number 4 reached through here gets no boolean
        // callback.
        return createByType(pageNum, activity, authHelper, callback, null);
    }

    public static BaseAuthPage createByType(int pageNum, Activity activity, PhoneNumberAuthHelper authHelper, AuthCallback callback, BooleanCallback booleanCallback) {
        // Only 6, 4 and 13 map to pages, and any other number returns null, which callers need to
        // check. The AuthCallback goes only to page 6 and the BooleanCallback only to page 4.
        switch (pageNum) {
            case 6:
                return new CustomXmlAuthPage(activity, authHelper, callback);
            case 4:
                return new CallbackAuthPage(activity, authHelper, booleanCallback);
            case 13:
                return new BasicAuthPage(activity, authHelper);
            default:
                return null;
        }
    }

    /**
     * Builds an EditText fixed at 200 by 50 dp and centered horizontally, with topMarginDp
     * converted to pixels as its top margin; the RelativeLayout rules only take effect inside a
     * RelativeLayout parent.
     */
    public View createInputField(int topMarginDp) {
        EditText inputField = new EditText(context);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(AppUtils.dp2px(context, 200), AppUtils.dp2px(context, 50));
        layoutParams.setMargins(0, AppUtils.dp2px(context, topMarginDp), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        inputField.setTextColor(Color.BLACK);
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        inputField.setLayoutParams(layoutParams);
        return inputField;
    }

    public View createBindPhoneText(int topMarginDp) {
        TextView bindPhoneText = new TextView(context);

        // The width wraps the text, but the height is fixed at 50 dp, and the view is placed the
        // same way as in createInputField.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        AppUtils.dp2px(context, 50));
        layoutParams.setMargins(0, AppUtils.dp2px(context, topMarginDp), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        bindPhoneText.setText("绑定其他手机");
        bindPhoneText.setTextColor(Color.parseColor("#666666"));
        bindPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bindPhoneText.setLayoutParams(layoutParams);
        return bindPhoneText;
    }

    public void updateScreenSize(int orientation) {
        // 获取设备屏幕的高度和宽度（dp）
        int screenHeightDp = DensityUtils.px2dp(context, DensityUtils.getScreenHeight(context));
        int screenWidthDp = DensityUtils.px2dp(context, DensityUtils.getScreenWidth(context));

        // The display's current rotation is the fallback when the orientation argument is none of
        // the landscape or portrait constants below.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // BEHIND defers to the orientation the activity itself requested, and that value then goes
        // through the same mapping.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = activity.getRequestedOrientation();
        }

        // 根据传入的orientation确定屏幕旋转方向
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                // The forced rotation picks the branch of the next switch, so any landscape
                // request swaps the two dp values whatever the display reports.
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;
            default:
                break;
        }
        // Example: with dp values of 360 wide and 780 high, a portrait request leaves screenWidth
        // 360 and screenHeight 780, while a landscape request gives screenWidth 780 and
        // screenHeight 360.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                screenWidth = screenWidthDp;
                screenHeight = screenHeightDp;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                screenWidth = screenHeightDp;
                screenHeight = screenWidthDp;
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onPageReady() {}

    public abstract void setupAuthPage();


}
