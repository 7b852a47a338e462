/*
 * Turns a tapped push message into a screen change. One path runs when an Activity is at hand, and
 * a parallel background path starts screens from the application context. Each entry point
 * switches on the message type: school-auth, open-notification and report-result types get their
 * own handlers, and any other type goes to the user main route. Handlers start screens by explicit
 * class name and fall back to that same route on any exception. When school auth is approved, a
 * school label update is fired on an IO coroutine before the circle screen opens, and nothing
 * waits for it.
 */
package com.renvator.module_mesg.util

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.chat.model.LAPushMessage
import app.chat.type.MessageType
import app.router.RouteNavigator
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import core.AppContextProvider

/**
 * Push消息导航工具类
 */
object LAMessageNavigationUtil {
    
    /**
     * Shared log tag for every Log call in this object; as a public const it can also be read from
     * outside.
     */
    const val TAG = "LAMessageNavigationUtil"
    
    /**
     * 处理Push消息点击事件
     * 根据消息类型和otherDataJson进行页面跳转
     */
    fun handlePushMessageClick(activity: Activity, message: LAPushMessage) {
        Log.d(TAG, "Handling push message click: type=${message.type.value}, title=${message.title}")

        when (message.type) {
            MessageType.USER_SCHOOL_AUTH -> {
                // The activity must be a ComponentActivity, because this cast is outside any try
                // and a mismatch throws to the caller. If no cached delegate exists, the safe call
                // makes this a silent no-op. otherData is handed over as is, not parsed here.
                UserService.getCachedDelegate()?.navigateToChatPage(activity as ComponentActivity,message.otherData,true)
            }
            MessageType.USER_OPEN_NOTIFICATION -> {
                openNotificationSettings(activity, message)
            }
            MessageType.USER_REPORTED_RESULT -> {
                handleReportResultClick(activity, message)
            }
            else -> {
                // Unknown types are not ignored: they are logged at warn level and then sent to
                // the user main route.
                Log.w(TAG, "Unhandled message type: ${message.type.value}")
                // 默认跳转到用户主页
                RouteNavigator.navigate("/user/UserMainFragment")
            }
        }
    }
    
    /**
     * 在后台处理Push消息点击事件
     * 使用AppContextProvider的context和反射进行页面跳转
     */
    fun handlePushMessageClickInBackground(message: LAPushMessage) {
        Log.d(TAG, "Handling push message click in background: type=${message.type.value}, title=${message.title}")
        
        // Unlike the foreground entry, the school-auth type here parses otherData itself instead
        // of going through the cached user delegate.
        when (message.type) {
            MessageType.USER_SCHOOL_AUTH -> {
                handleSchoolAuthClickInBackground(message)
            }
            MessageType.USER_OPEN_NOTIFICATION -> {
                openNotificationSettingsInBackground(message)
            }
            MessageType.USER_REPORTED_RESULT -> {
                handleReportResultClickInBackground(message)
            }
            else -> {
                Log.w(TAG, "Unhandled message type: ${message.type.value}")
                // 默认跳转到用户主页
                RouteNavigator.navigate("/user/UserMainFragment")
            }
        }
    }
    
    /**
     * 在后台处理举报结果点击
     */
    private fun handleReportResultClickInBackground(message: LAPushMessage) {
        // Both report-result variants ignore the message content and only open the user main
        // route. A failure is logged, and nothing else is tried.
        try {
            // 跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
            Log.d(TAG, "Navigated to user main page for report result in background")
        } catch (e: Exception) {
            Log.e(TAG, "Error handling report result click in background", e)
        }
    }
    
    /**
     * 处理举报结果点击
     */
    private fun handleReportResultClick(activity: Activity, message: LAPushMessage) {
        try {
            // 跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
            Log.d(TAG, "Navigated to user main page for report result")
        } catch (e: Exception) {
            Log.e(TAG, "Error handling report result click", e)
        }
    }
    
    /**
     * 处理学生认证点击事件
     */
    private fun handleSchoolAuthClick(activity: Activity, message: LAPushMessage) {
        try {
            // 解析otherDataJson
            val jsonObj = org.json.JSONObject(message.otherData)
            val auditStatus = jsonObj.optString("auditStatus")
            val schoolId = jsonObj.optString("schoolId")
            val circleId = jsonObj.optString("circleId")
            val schoolName = jsonObj.optString("schoolName")
            val failReason = jsonObj.optString("failReason")

            Log.d(TAG, "School auth click: auditStatus=$auditStatus, schoolId=$schoolId, circleId=$circleId")

            // 判断是否为认证成功（支持两种判断方式）
            val isAuthSuccess = auditStatus == "1" || message.title.contains("认证通过")

            if (isAuthSuccess) {
                // 认证成功，跳转到圈子页面
                handleAuthSuccessClick(activity, schoolId, circleId, schoolName)
            } else {
                // 认证失败，打开第一步认证页面
                startEducationAuthStep(activity, schoolId, circleId, schoolName, failReason)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error handling school auth click", e)
            // 默认跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
        }
    }
    
    /**
     * 在后台处理学生认证点击事件
     */
    private fun handleSchoolAuthClickInBackground(message: LAPushMessage) {
        // If otherData is null or not a JSON object, the constructor throws and the catch sends
        // the user to the main route. optString gives an empty string for a missing key, so absent
        // ids reach the next steps as empty strings rather than null.
        try {
            // 解析otherDataJson
            val jsonObj = org.json.JSONObject(message.otherData)
            val auditStatus = jsonObj.optString("auditStatus")
            val schoolId = jsonObj.optString("schoolId")
            val circleId = jsonObj.optString("circleId")
            val schoolName = jsonObj.optString("schoolName")
            val failReason = jsonObj.optString("failReason")
            
            Log.d(TAG, "School auth click background: auditStatus=$auditStatus, schoolId=$schoolId, circleId=$circleId")

            // 判断是否为认证成功（支持两种判断方式）
            val isAuthSuccess = auditStatus == "1" || message.title.contains("认证通过")
            
            // Success holds when auditStatus is exactly "1" or the title contains the approval
            // phrase. For example, auditStatus "0" with that phrase in the title still opens the
            // circle path, while "2" with any other title opens the first auth step.
            if (isAuthSuccess) {
                // 认证成功，跳转到圈子页面
                handleAuthSuccessClickInBackground(schoolId, circleId, schoolName)
            } else {
                // 认证失败，打开第一步认证页面
                startEducationAuthStepInBackground(schoolId, circleId, schoolName, failReason)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error handling school auth click background", e)
            // 默认跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
        }
    }
    
    /**
     * 打开学生认证第一步页面
     */
    fun startEducationAuthStep(activity: Activity, schoolId: String?, circleId: String?, schoolName: String?, failReason: String?) {
        // The target is named by a class string, so a missing activity shows up only at run time
        // as an exception, which the catch turns into the main-route fallback. The
        // schoolFileResource extra carries push_message_click, which differs from the background
        // variant's value.
        try {
            val intent = Intent().apply {
                setClassName(activity, "com.renvator.module_user.ui.user.modify.education_auth.EducationAuthStepActivity")
                putExtra("schoolFileResource", "push_message_click")
                putExtra("schoolId", schoolId)
                putExtra("schoolName", schoolName)
                putExtra("circleId", circleId)
            }
            // Starting from an Activity needs no FLAG_ACTIVITY_NEW_TASK, unlike the background
            // variants.
            activity.startActivity(intent)
            Log.d(TAG, "Successfully started EducationAuthStepActivity - first step of authentication")
        } catch (e: Exception) {
            Log.e(TAG, "Error starting auth step page via reflection", e)
            // 如果反射失败，跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
        }
    }
    
    /**
     * 处理认证成功点击事件
     */
    fun handleAuthSuccessClick(activity: Activity, schoolId: String?, circleId: String?, schoolName: String?) {
        // The label update starts only for a non-empty schoolId and runs on its own coroutine, so
        // the navigation below neither waits for it nor learns whether it failed.
        try {
            // 设置学校标签为可见
            if (!schoolId.isNullOrEmpty()) {
                setSchoolLabel(schoolId, true)
            }
            
            // 跳转到圈子页面
            if (!circleId.isNullOrEmpty()) {
                // The cast to FragmentActivity sits inside the try, so a plain Activity throws
                // ClassCastException here and ends at the main-route fallback.
                CircleRouter.startCircleActivity(activity as FragmentActivity, circleId, null)
                Log.d(TAG, "Successfully started circle page with circleId: $circleId")
            } else {
                // A null or empty circleId is not treated as an error: it is logged and routed to
                // the user main page.
                Log.w(TAG, "CircleId is null or empty, cannot start circle page")
                // 如果circleId为空，跳转到用户主页
                RouteNavigator.navigate("/user/UserMainFragment")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error handling auth success click", e)
            // 默认跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
        }
    }
    
    /**
     * 在后台处理认证成功点击事件
     */
    private fun handleAuthSuccessClickInBackground(schoolId: String?, circleId: String?, schoolName: String?) {
        try {
            // 设置学校标签为可见
            if (!schoolId.isNullOrEmpty()) {
                setSchoolLabel(schoolId, true)
            }
            
            // 使用反射跳转到圈子页面
            if (!circleId.isNullOrEmpty()) {
                val context = AppContextProvider.getContext()
                // The application context is not an Activity, so starting an activity from it
                // requires FLAG_ACTIVITY_NEW_TASK; without the flag Android throws, and the catch
                // would fall back to the main route. The intent carries only circleId.
                val intent = Intent().apply {
                    setClassName(context,"com.renvator.module_circle.ui.CircleActivity")
                    putExtra("circleId",circleId)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                
                Log.d(TAG, "Successfully started circle page in background with circleId: $circleId")
            } else {
                Log.w(TAG, "CircleId is null or empty, cannot start circle page")
                // 如果circleId为空，跳转到用户主页
                RouteNavigator.navigate("/user/UserMainFragment")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error handling auth success click background", e)
            // 默认跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
        }
    }
    
    /**
     * 在后台打开第一步认证页面
     */
    private fun startEducationAuthStepInBackground(schoolId: String?, circleId: String?, schoolName: String?, failReason: String?) {
        try {
            // Mirrors startEducationAuthStep, but uses the application context with
            // FLAG_ACTIVITY_NEW_TASK and tags the origin as push_message_click_background.
            val context = AppContextProvider.getContext()
            val intent = Intent().apply {
                setClassName(context, "com.renvator.module_user.ui.user.modify.education_auth.EducationAuthStepActivity")
                putExtra("schoolFileResource", "push_message_click_background")
                putExtra("schoolId", schoolId)
                putExtra("schoolName", schoolName)
                putExtra("circleId", circleId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            Log.d(TAG, "Successfully started EducationAuthStepActivity in background - first step of authentication")
        } catch (e: Exception) {
            Log.e(TAG, "Error starting auth step page in background", e)
            // 如果失败，跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
        }
    }
    
    /**
     * 设置学校标签
     */
    private fun setSchoolLabel(schoolId: String, showFlag: Boolean) {
        // Each call makes a new CoroutineScope on Dispatchers.IO that is never stored, so the
        // request outlives the caller's screen and cannot be cancelled from here. Errors are
        // caught inside the coroutine and never reach the navigation code.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.d(TAG, "Setting school label: schoolId=$schoolId, showFlag=$showFlag")
                // await suspends until the request finishes; the result is only logged.
                val result = UserRepository.fetchSchoolLabel(schoolId, showFlag).await()
                Log.d(TAG, "School label set successfully: $result")
                LogUtils.logString("学校标签设置成功")
            } catch (e: Exception) {
                Log.e(TAG, "Error setting school label", e)
                LogUtils.logString("学校标签设置失败: ${e.message}")
            }
        }
    }
    
    /**
     * 打开完善资料页面
     */
    fun openModifyUserInfoPage(activity: Activity) {
        // Three levels of fallback: first the explicit class start, then the user main route, then
        // a short Toast on the same activity if that navigation throws too.
        try {
            Log.d(TAG, "Starting modify user info page")
            val intent = Intent().apply {
                setClassName(activity, "com.renvator.module_user.ui.user.modify.ModifyUserInfoActivity")
            }
            activity.startActivity(intent)
            Log.d(TAG, "Successfully started ModifyUserInfoActivity")
        } catch (e: Exception) {
            Log.e(TAG, "Error starting modify user info page", e)
            // 如果反射失败，跳转到用户主页
            try {
                RouteNavigator.navigate("/user/UserMainFragment")
                Log.d(TAG, "Fallback to user main page")
            } catch (fallbackException: Exception) {
                Log.e(TAG, "Error navigating to user main page", fallbackException)
                // 最后的备选方案：显示Toast提示用户手动操作
                Toast.makeText(activity, "无法打开完善资料页面", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * 打开通知设置页面
     */
    private fun openNotificationSettings(activity: Activity, message: LAPushMessage) {
        try {
            // EXTRA_APP_PACKAGE names this app, so the system opens this app's own notification
            // page. If no activity handles the action, startActivity throws and the catch falls
            // back to the main route.
            val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            activity.startActivity(intent)
            Log.d(TAG, "Opened notification settings")
        } catch (e: Exception) {
            Log.e(TAG, "Error opening notification settings", e)
            // 默认跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
        }
    }
    
    /**
     * 在后台打开通知设置页面
     */
    private fun openNotificationSettingsInBackground(message: LAPushMessage) {
        try {
            val context = AppContextProvider.getContext()
            // Same as openNotificationSettings, but from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            Log.d(TAG, "Opened notification settings in background")
        } catch (e: Exception) {
            Log.e(TAG, "Error opening notification settings in background", e)
            // 默认跳转到用户主页
            RouteNavigator.navigate("/user/UserMainFragment")
        }
    }
}
