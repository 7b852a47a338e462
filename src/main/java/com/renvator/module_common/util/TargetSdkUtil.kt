package com.renvator.module_common.util

import android.content.Context
import android.os.Build

//判断当前应用的目标 SDK 版本
object TargetSdkUtil {
    /**
     * 获取当前应用的目标 SDK 版本。
     */
    fun getTargetSdkVersion(context: Context): Int {
        return try {
            context.applicationInfo.targetSdkVersion
        } catch (e: Exception) {
            e.printStackTrace()
            // 0 is below every real SDK level, so a failed read compares as "too old".
            0 // 失败时返回 0
        }
    }

    /**
     * 判断目标 SDK 版本是否至少为 Android 13（API 33）。
     * 简化版本，内部调用 [targetsAtLeast]。
     */
    fun targetsAndroid13(context: Context): Boolean = targetsAtLeast(context, Build.VERSION_CODES.TIRAMISU)

    /**
     * 判断目标 SDK 版本是否至少为指定的 SDK 版本。
     */
    fun targetsAtLeast(context: Context, sdkVersion: Int): Boolean {
        return try {
            context.applicationInfo.targetSdkVersion >= sdkVersion
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed read counts as not reaching the level, so callers fall back to older-target
            // behaviour.
            false // 失败时返回 false
        }
    }
}
