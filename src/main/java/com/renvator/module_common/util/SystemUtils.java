/*
 * Gathers device and process helpers: unit conversion, GMT+8 date formatting, process-name lookup,
 * launching the app, reading system properties and a su check. Process identity works by comparing
 * the running process's name, taken from ActivityManager or /proc cmdline, with the package's
 * declared process name. isMainProcess stores that comparison in a volatile static field and
 * reuses it for the rest of the process's life. launchApp resolves the package's launcher activity
 * and starts it through safeStartActivity, which swallows start errors. Null input or a failure
 * gives an empty string, null, false or the caller's default rather than an exception.
 */
package com.renvator.module_common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 系统相关工具类
 */
public class SystemUtils {
    /**
     * 主进程缓存
     */
    public static volatile Boolean mainProcessCache;
    /**
     * This is a fixed UTC+8 offset with no daylight-saving rules. formatDate uses it whatever the
     * device time zone is.
     */
    public static final TimeZone GMT8_ZONE = TimeZone.getTimeZone("GMT+8");
    /**
     * Each of these version flags is the constant true, so any check against them passes.
     */
    public static final boolean AT_LEAST_JELLY_BEAN = true;
    public static final boolean AT_LEAST_JELLY_BEAN_MR2 = true;
    public static final boolean AT_LEAST_LOLLIPOP = true;
    public static final boolean AT_LEAST_M = true;
    public static final boolean AT_LEAST_N = true;
    public static final boolean AT_LEAST_O = true;
    public static final String TAG = SystemUtils.class.getSimpleName();

    /**
     * 字节数转 GB
     */
    public static long bytesToGb(long bytes) {
        // Integer division truncates at each step. For example, 1,610,612,736 bytes (1.5 GB) gives
        // 1024-based steps of 1572864, then 1536, then 1.
        return bytes / 1024 / 1024 / 1024;
    }

    /**
     * 字节数转 KB
     */
    public static long bytesToKb(long bytes) {
        return bytes / 1024;
    }

    /**
     * 字节数转 MB
     */
    public static long bytesToMb(long bytes) {
        return bytes / 1024 / 1024;
    }

    /**
     * 验证手机号是否有效
     * 非空，通过字符校验，长度不少于 11
     */
    public static boolean isValidPhone(String phone) {
        // There is no upper length limit, so any string that StringUtils.isNumeric accepts and
        // that has 11 or more characters passes.
        return !TextUtils.isEmpty(phone) && StringUtils.isNumeric(phone) && phone.length() >= 11;
    }

    /**
     * 当前距纪元的天数
     */
    public static long currentEpochDay() {
        // Counts whole days since the Unix epoch, truncated. The day changes at UTC midnight, not
        // at GMT+8 midnight.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
    }

    public static String formatDate(long time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }
        // A new formatter is built on every call, so concurrent callers never share a
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        sdf.setTimeZone(GMT8_ZONE);
        return sdf.format(new Date(time));
    }

    /**
     * 当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }
        int pid = android.os.Process.myPid();
        // ActivityManager is tried first. /proc/<pid>/cmdline is the fallback when no running
        // process entry matches the pid.
        String processName = getProcessNameByPid(context, pid);
        if (TextUtils.isEmpty(processName)) {
            processName = readProcessCmdline(android.os.Process.myPid());
        }
        return processName;
    }

    /**
     * 获取默认的 Launch Activity的组件名称
     */
    public static ComponentName getLauncherComponent(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        // The query is limited to this package's MAIN/LAUNCHER activities. When several match, the
        // first one resolved is used.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        if (CollectionUtils.isEmpty(resolveInfoList)) {
            return null;
        }
        ActivityInfo activityInfo = resolveInfoList.get(0).activityInfo;
        return new ComponentName(activityInfo.packageName, activityInfo.name);
    }

    /**
     * 获取当前包名的进程名，和该应用的主进程名一致
     */
    public static String getProcessNameFromPackage(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // applicationInfo.processName is the application's default process name, which is the
            // package name unless the manifest sets another. If the lookup fails, the package name
            // is returned instead.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            return packageInfo.applicationInfo.processName;
        } catch (Exception e) {
            return context.getPackageName();
        }
    }

    /**
     * 根据进程 ID 读取 cmdline 获取进程名
     */
    public static String readProcessCmdline(int processId) {
        BufferedReader bufferedReader = null;
        try {
            String cmdlineFile = "/proc/" + processId + "/cmdline";
            bufferedReader = new BufferedReader(new FileReader(cmdlineFile));
            String line = bufferedReader.readLine();
            // trim removes the trailing NUL padding that cmdline holds after the name, because it
            // strips every character up to a space from both ends. An empty file makes line null,
            // and the resulting exception returns an empty string.
            return line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    /**
     * 根据进程 ID 获取当前的进程名
     */
    public static String getProcessNameByPid(Context context, int pid) {
        if (context == null || pid == 0) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            processInfoList = am.getRunningAppProcesses();
        } catch (Exception e) {
            // 获取失败时按空列表处理
        }
        if (CollectionUtils.isEmpty(processInfoList)) {
            return "";
        }
        // Returns the name of the first entry whose pid matches, or an empty string when none
        // does.
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return "";
    }

    public static String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        Throwable throwable = tr;
        while (throwable != null) {
            // If any exception in the cause chain is an UnknownHostException, the whole trace is
            // suppressed. For example, a lookup failure wrapped in an IOException returns "".
            if (throwable instanceof UnknownHostException) {
                return "";
            }
            throwable = throwable.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static String getSystemProperty(String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        try {
            // android.os.SystemProperties is not part of the public SDK, so it is reached by
            // reflection. Any failure to find or invoke it returns defValue.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = SystemProperties.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(null, key, defValue);
        } catch (Exception ignored) {
        }
        return defValue;
    }

    public static boolean hasSetuidBit(String file) {
        Process process = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // Runs ls -l on the path and reads only the first line of output.
            process = Runtime.getRuntime().exec("ls -l " + file);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = bufferedReader.readLine();
            if (line != null && line.length() >= 4) {
                // Index 3 is the owner-execute slot of a mode string such as -rwsr-xr-x. Here 's'
                // means setuid with execute and 'x' means plain execute, so an executable su
                // without setuid also counts.
                char c = line.charAt(3);
                if (c == 's' || c == 'x') {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            IoUtils.closeAll(inputStreamReader, bufferedReader);
        }
        return false;
    }

    /**
     * Checks two fixed su paths and returns true when either one exists and its owner-execute slot
     * is set.
     */
    public static boolean isRooted() {
        File file1 = new File("/system/bin/su");
        if (file1.exists() && hasSetuidBit(file1.getAbsolutePath())) {
            return true;
        }
        File file2 = new File("/system/xbin/su");
        return file2.exists() && hasSetuidBit(file2.getAbsolutePath());
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // The first call computes and stores the answer. Later calls return the stored value even
        // when passed another context.
        if (mainProcessCache == null) {
            String currentProcessName = getCurrentProcessName(context);
            String packageProcessName = getProcessNameFromPackage(context);
            // An empty name on either side gives false. A process named com.app:push compared with
            // com.app also gives false.
            mainProcessCache = !StringUtils.isAnyEmpty(currentProcessName, packageProcessName)
                    && currentProcessName.equals(packageProcessName);
        }
        return mainProcessCache;
    }

    public static boolean safeStartActivity(Context context, Intent intent) {
        boolean success = false;
        if (context == null || intent == null) {
            return false;
        }
        try {
            // Any exception, for example when no activity matches the intent, is swallowed and
            // reported as false.
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    public static void launchApp(Context context) {
        if (context == null) {
            return;
        }
        ComponentName componentName = getLauncherComponent(context);
        if (componentName != null) {
            Intent intent = new Intent();
            intent.setComponent(componentName);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start
            // the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(context, intent);
        }
    }

    public static long getBootTimeMillis() {
        // Subtracts time since boot, including deep sleep, from wall-clock time. The estimate
        // moves if the system clock is changed.
        return (System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }
}
