/*
 * Wraps PackageManager and ActivityManager queries about this app or a named package, and starts
 * activities and links. Most methods return a fallback (empty string, 0, -1, null or false)
 * instead of throwing. getPackageInfo and getPackageInfoWithFlags feed getFirstInstallTime,
 * getVersionCode and getVersionName. Several methods use MainApplication.getAppContext() directly,
 * while getPackageInfoWithFlags and getPackageName use it only when handed a null context.
 */
package com.renvator.module_common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.MainApplication;

public class PackageUtils {
    /**
     * True only when the lookup returns info; a package that is not installed raises
     * NameNotFoundException, which is printed and gives false.
     */
    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo pi = null;
        try {
            pi = MainApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi != null;
    }
    /**
     * Returns JSON such as {"versionCode":12,"versionName":"1.2"}, or "" when the context is null,
     * the name is empty, or the lookup or JSON building fails.
     */
    public static String getVersionJson(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("versionCode", pi.versionCode);
                jsonObject.put("versionName", pi.versionName);
                return jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }



    /**
     * Label from the app's own ApplicationInfo, resolved through the application context.
     */
    public static String getAppName() {
        PackageManager pm = MainApplication.getAppContext().getPackageManager();
        return MainApplication.getAppContext().getApplicationInfo().loadLabel(pm).toString();
    }

    /**
     * Epoch milliseconds of the first install, or 0 when package info cannot be read.
     */
    public static long getFirstInstallTime(Context pContext) {
        PackageInfo pi = getPackageInfo(pContext);
        if(pi == null) {
            return 0;
        }
        return pi.firstInstallTime;
    }

    /**
     * Debug-only dump: for each installed app it logs a separator, the label and the package name,
     * plus the full ApplicationInfo when the label is non-empty; an empty list logs nothing.
     */
    public static void logInstalledApps(Context pCtx) {
        PackageManager pm = pCtx.getPackageManager();
        List<ApplicationInfo> list = pCtx.getPackageManager().getInstalledApplications(0);
        if(list != null) {
            if(list.size() != 0) {
                Iterator<ApplicationInfo> iterator = list.iterator();
                while(iterator.hasNext()) {
                    ApplicationInfo ai = iterator.next();
                    String appName = pm.getApplicationLabel(ai).toString();
                    Log.d("packageManager", "===================");
                    Log.d("packageManager", "appName====" + appName);
                    Log.d("packageManager", "====" + ai.packageName);
                    if (!TextUtils.isEmpty(pm.getApplicationLabel(ai))) {
                        Log.d("packageManager", "====" + ai.toString());
                    }

                }
            }
        }
    }

    /**
     * Returns (firstInstallTime, lastUpdateTime) in epoch milliseconds, or null on any failure, so
     * callers must null-check the pair.
     */
    public static Pair<Long, Long> getInstallAndUpdateTimes(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            long updateTime = packageInfo.lastUpdateTime;
            return new Pair<>(installTime, updateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 AndroidManifest.xml 文件中的 metadata 标签中以 key 为键的值
     */
    public static String getMetaData(Context pContext, String key) {
        // Returns "" for a null context, an empty key, a failed lookup or a key absent from the
        // manifest meta-data.
        if(pContext != null) {
            if(!TextUtils.isEmpty(key)) {
                ApplicationInfo appInfo = null;

                try {
                    // The package name comes from getPackageName, which itself yields "" on
                    // failure; the lookup then fails and this method returns "".
                    appInfo = pContext.getPackageManager().getApplicationInfo(PackageUtils.getPackageName(pContext), PackageManager.GET_META_DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }

                if(appInfo != null) {
                    if(appInfo.metaData != null) {
                        if(appInfo.metaData.containsKey(key)) {
                            String msg = appInfo.metaData.getString(key);
                            if(!TextUtils.isEmpty(msg)) {
                                return msg;
                            } else {
                                // A numeric meta-data value has no string form, so getString gives
                                // null and the int is used, for example 42 becomes "42"; a string
                                // value that is empty falls through to getInt, which then returns
                                // its default, giving "0".
                                return "" + appInfo.metaData.getInt(key);
                            }
                        }
                    }
                }
                return "";
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public static PackageInfo getPackageInfo(final Context pContext) {
        return getPackageInfoWithFlags(pContext, 0);
    }



    /**
     * A null context is replaced by the application context, and any lookup failure becomes null
     * rather than an exception.
     */
    public static PackageInfo getPackageInfoWithFlags(Context pContextIn, int flag) {
        Context pContext = pContextIn;

        if (pContext == null) {
            pContext = MainApplication.getAppContext();
        }

        try {
            return pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), flag);
        } catch (final Exception e) {
            return null;
        }
    }
    /**
     * Catches Throwable, so a null context or an unknown name both end up as null.
     */
    public static PackageInfo getPackageInfoByName(final Context pContext, final String name) {
        try {
            PackageManager pm = pContext.getPackageManager();
            if(pm != null) {
               return pm.getPackageInfo(name, 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Round-trips the context's own name through PackageManager; a failure of either kind is
     * printed and returns "".
     */
    public static String getPackageName(Context pContext) {
        if(pContext == null) {
            pContext = MainApplication.getAppContext();
        }
        try {
            return pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).packageName;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }


    }

    /**
     * Int version code of this app, or 0 when package info is unavailable.
     */
    public static int getVersionCode() {
        PackageInfo pi = PackageUtils.getPackageInfo(MainApplication.getAppContext().getApplicationContext());
        if(pi == null) {
            return 0;
        } else {
            return pi.versionCode;
        }
    }

    /**
     * Before API 28 only the int versionCode exists; from API 28 getLongVersionCode also carries
     * versionCodeMajor in its upper 32 bits. Null info gives -1, distinct from the 0 that
     * getVersionCode returns.
     */
    public static long getLongVersionCode(final PackageInfo pi) {
        if (pi != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return pi.versionCode;
            } else {
                return pi.getLongVersionCode();
            }
        } else {
            return -1L;
        }
    }


    /**
     * Returns "" only when package info is missing; a present but unset versionName is passed
     * through as null.
     */
    public static String getVersionName() {
        PackageInfo pi = PackageUtils.getPackageInfo(MainApplication.getAppContext().getApplicationContext());
        if(pi == null) {
            return "";
        } else {
            return pi.versionName;
        }
    }

    /**
     * Null-safe accessor that yields null, not "", for missing info, unlike getVersionName.
     */
    public static String getVersionNameOf(PackageInfo pInfo) {
        return pInfo != null ? pInfo.versionName : null;
    }

    /**
     * Counts the app as foreground only if some process at IMPORTANCE_FOREGROUND lists this app's
     * package; a missing ActivityManager or no match means background.
     */
    public static boolean isAppInBackground() {
        ActivityManager activityManager = (ActivityManager) MainApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        boolean isInBackground = true;
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                // Scanning continues after a match, but once the flag is false nothing resets it,
                // so the result stays false.
                for(String pkg : processInfo.pkgList) {

                    if (pkg.equals(MainApplication.getAppContext().getPackageName())) {
                        isInBackground = false;
                    }
                }
            }

        }
        return isInBackground;
    }

    /**
     * NEW_TASK lets this start from a non-Activity context; the method returns false when no
     * activity handles the link or starting fails.
     */
    public static boolean openDeepLink(String link, Context ctx) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(browserIntent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return  false;
        }
    }

    /**
     * Does nothing when the package has no launch intent; the caller's context is used as is, with
     * no NEW_TASK flag added here.
     */
    public static void launchApp(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        Intent launchIntent =  pm.getLaunchIntentForPackage(packageName);
        if(launchIntent != null)
            ctx.startActivity(launchIntent);
    }
    /**
     * Starts an explicit component from the application context, which needs NEW_TASK because that
     * context is not an Activity; any failure returns false.
     */
    public static boolean startActivityByName(String packageName, String className) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(packageName, className);
            MainApplication.getAppContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
