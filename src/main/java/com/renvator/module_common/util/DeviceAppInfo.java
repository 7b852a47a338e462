/*
 * Gathers device, build, app and time-zone values through static methods, mostly read from Build,
 * system services, the package manager and TimeZone. Several methods reach the context through
 * AppContextProvider.getContext(), so that provider must be ready before they are called. Device
 * id, push token, extra data and channel live in public static strings that callers may assign.
 * The channel and screen size are filled on first read and then reused. Failed telephony, package
 * and display lookups are caught and give an empty string, zero, null or unchanged fields.
 */
package com.renvator.module_common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.TimeZone;

import core.AppContextProvider;

public class DeviceAppInfo {

    /**
     * 系统返回的 api 等级号
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 系统返回的 android 版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Empty until setDeviceId is called; nothing in this class computes it.
     */
    public static String deviceId = "";

    public static void setDeviceId(String deviceId) {
        DeviceAppInfo.deviceId = deviceId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * 系统返回的 build 版本号
     */
    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    /**
     * 厂商名
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static boolean isHuawei() {
        // toUpperCase uses the default locale, so a brand of "huawei" or "Huawei" also matches.
        return "HUAWEI".equals(getBrand().toUpperCase());
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 产品名
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 运营商号码
     */
    public static String getNetworkOperator() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Returns the MCC+MNC string of the registered network; an empty string comes back
                // when the service is missing or the lookup throws.
                return tm.getNetworkOperator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 应用包名
     */
    public static String getPackageName3() {
        return AppContextProvider.getContext().getPackageName();
    }

    public static String pushToken = "";

    public static void setPushToken(String pushToken) {
        DeviceAppInfo.pushToken = pushToken;
    }

    public static String getPushToken() {
        return pushToken;
    }

    public static String getOsType() {
        return "android";
    }

    public static String extraData = "";
    public static String appChannel = "";

    /**
     * -1 marks a size as not yet read; any value above zero counts as cached and is returned
     * without asking the system again.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;

    public static int getScreenWidth() {
        return getScreenWidth(AppContextProvider.getContext());
    }

    public static int getScreenHeight() {
        return getScreenHeight(AppContextProvider.getContext());
    }

    public static int getScreenWidth(Context context) {
        // The cached width wins, so a size read once is kept, even after rotation, until
        // updateScreenSize is called again.
        if (screenWidth > 0) {
            return screenWidth;
        }
        if (context == null) {
            return 0;
        }
        updateScreenSize(context);
        if (screenWidth > 0) {
            return screenWidth;
        }
        // Zero, not -1, is returned when the context is null or the update left the width unset.
        return 0;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight > 0) {
            return screenHeight;
        }
        if (context == null) {
            return 0;
        }
        updateScreenSize(context);
        if (screenHeight > 0) {
            return screenHeight;
        }
        return 0;
    }

    /**
     * Writes both cached fields. With a window manager it uses the display's real size, which
     * counts the system bars; without one it uses the resource display metrics.
     */
    public static void updateScreenSize(Context context) {
        if (context == null) {
            return;
        }
        try {
            Point point = null;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                screenHeight = metrics.heightPixels;
                screenWidth = metrics.widthPixels;
            } else {
                Display display = windowManager.getDefaultDisplay();
                point = new Point();
                // A null display leaves both fields as they were, and any exception is swallowed
                // the same way, so a first read then returns zero.
                if (display != null) {
                    display.getRealSize(point);
                    screenHeight = point.y;
                    screenWidth = point.x;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Joins width and height with an asterisk, for example "1080*2400"; a side that cannot be read
     * shows as 0.
     */
    public static String getScreenResolution() {
        StringBuilder builder = new StringBuilder();
        builder.append(getScreenWidth());
        builder.append("*");
        builder.append(getScreenHeight());
        return builder.toString();
    }

    /**
     * app版本号
     */
    public static synchronized int getVersionCode() {
        // Returns 0 when the package lookup throws.
        try {
            PackageInfo packageInfo = AppContextProvider.getContext().getPackageManager().getPackageInfo(AppContextProvider.getContext().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * app 版本名称
     */
    public static synchronized String getVersionName() {
        try {
            PackageInfo packageInfo = AppContextProvider.getContext().getPackageManager().getPackageInfo(AppContextProvider.getContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 在 Manifest 文件从获取指定的 key 对应的值。
     *
     * @return value
     */
    public static String getMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed; without it the returned metaData bundle is null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Bundle.getString returns null when the key is missing or its value is not a
                    // string, so a numeric meta-data value reads as null.
                    return applicationInfo.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads APP_CHANNEL from the manifest only while appChannel is empty, then caches it; a
     * missing value becomes "default", which is cached too.
     */
    public static String getAppChannel() {
        if (TextUtils.isEmpty(appChannel)) {
            appChannel = getMetaData(AppContextProvider.getContext(), "APP_CHANNEL");
        }
        if (TextUtils.isEmpty(appChannel)) {
            appChannel = "default";
        }
        return appChannel;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(AppContextProvider.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取系统当前设置时区的偏移量。包括时差信息
     */
    public static int getTimeZoneRawOffset() {
        TimeZone tz = TimeZone.getDefault();
        // The raw offset is the zone's standard offset and leaves out daylight saving.
        return tz.getRawOffset();
    }

    /**
     * 获取时区偏移量
     */
    public static String getTimeZoneOffset() {
        int _offset = getTimeZoneRawOffset();
        return formatTimeZoneOffset(true, true, _offset);
    }

    /**
     * 获取时区数据库的ID
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Left-pads with zeros up to padLength but never truncates: padLength 2 turns 5 into "05" and
     * leaves 123 as "123".
     */
    public static void appendPadded(StringBuilder sb, int padLength, int value) {
        String paddedValue = Integer.toString(value);
        for (int i = 0; i < padLength - paddedValue.length(); i++) {
            sb.append('0');
        }
        sb.append(paddedValue);
    }

    public static String formatTimeZoneOffset(boolean includeGmt, boolean includeMinuteColon, int offset) {
        int minutes;
        final char sign;

        // Integer division truncates milliseconds to whole minutes. The sign is split off so that
        // hours and minutes are formatted from a positive count.
        minutes = offset / (60 * 1000);
        if (minutes < 0) {
            sign = '-';
            minutes = -minutes;
        } else sign = '+';

        StringBuilder sb = new StringBuilder(9);
        if (includeGmt)
            sb.append("GMT");
        sb.append(sign);
        appendPadded(sb, 2, minutes / 60);

        if (includeMinuteColon)
            sb.append(':');

        // With both flags true, -18000000 ms gives -300 minutes, so sign '-', 5 hours and 0
        // minutes, "GMT-05:00"; 19800000 ms gives 330 minutes, "GMT+05:30".
        appendPadded(sb, 2, minutes % 60);

        return sb.toString();
    }
}
