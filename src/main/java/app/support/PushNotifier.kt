/*
 * Shows push messages as system notifications on one shared channel, and clears them.
 * showNotification skips a message whose title argument is null or empty, registers the channel,
 * then has buildNotification turn the HTML description into plain text and wrap a launch intent in
 * a PendingIntent keyed by the message id hash. Each displayed notification takes the next id from
 * a shared atomic counter, so successive notifications stack instead of replacing each other.
 * Failures are logged and swallowed, so callers never receive an exception.
 */
package app.support

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.chat.model.LAPushMessage
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.talvirel.module_im.model.UriMessage
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.util.HtmlUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * 推送通知显示工具类
 * 用于在通知栏显示推送消息
 * 
 * 使用方式：
 * 在需要显示推送通知时调用 PushNotifier.showNotification(context, title, desc, message)
 */
object PushNotifier {
    private const val TAG = "PushNotificationUtil"
    private const val CHANNEL_ID = "push_notification_channel"
    private const val CHANNEL_NAME = "推送通知"
    private const val CHANNEL_DESCRIPTION = "显示应用推送消息通知"
    /**
     * Starts at 1000 and is incremented before use, so the first id shown is 1001; the atomic
     * counter keeps ids distinct across threads.
     */
    private val nextNotificationId = AtomicInteger(1000)

    /**
     * 检查通知权限是否已开启
     */
    fun isNotificationEnabled(context: Context): Boolean {
        // Any exception is reported as disabled, so callers treat an unknown state as off.
        return try {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.areNotificationsEnabled()
        } catch (e: Exception) {
            Log.e(TAG, "Error checking notification permission", e)
            false
        }
    }

    /**
     * 显示推送通知
     *
     * @param context 应用上下文
     * @param title 通知标题
     * @param desc 通知内容
     * @param message 推送消息对象
     */
    fun showNotification(context: Context, title: String?, desc: String?, message: LAPushMessage) {
        try {
            // This log prints the message's own fields, while the check and the notification below
            // use the title and desc arguments, which may differ.
            Log.d(TAG, "Showing push notification: title=${message.title}, desc=${message.desc}")
            
            // 标题为空时不显示通知
            if (title.isNullOrEmpty()) {
                Log.w(TAG, "Invalid message, skipping notification display")
                return
            }
            
            // 创建通知渠道
            createChannel(context)
            
            // 构建通知
            val notification = buildNotification(title, desc, context, message)
            
            // 显示通知
            NotificationManagerCompat.from(context).apply {
                // Checked before taking an id, so a disabled app does not use up counter values.
                if (areNotificationsEnabled()) {
                    val notificationId = nextNotificationId.incrementAndGet()
                    notify(notificationId, notification)
                    Log.d(TAG, "Notification displayed with ID: $notificationId")
                } else {
                    Log.w(TAG, "Notifications are disabled for this app")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error showing push notification", e)
        }
    }

    /**
     * 验证消息是否有效
     */
    private fun isValidMessage(message: LAPushMessage): Boolean {
        // 检查必要字段
        if (message.title.isNullOrEmpty() || message.desc.isNullOrEmpty()) {
            Log.w(TAG, "Message title or desc is empty")
            return false
        }
        
        // 检查标题和描述是否为"未配置"
        if (message.title == "未配置" || message.desc == "未配置") {
            Log.w(TAG, "Message title or desc is '未配置'")
            return false
        }
        
        return true
    }

    /**
     * 解析 HTML 格式的描述文本，失败时返回原文
     */
    private fun parseHtmlDesc(desc: String): CharSequence {
        return try {
            // The Spanned result is flattened with toString, so formatting is dropped and the
            // notification shows plain text; a null desc becomes empty content.
            HtmlUtils.htmlToSpanned(desc).toString()
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing HTML desc", e)
            desc
        }
    }

    /**
     * 创建通知渠道
     */
    private fun createChannel(context: Context) {
        // Lights, vibration and badge settings apply only when the channel is first created;
        // Android ignores later changes to them for an existing channel id.
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = CHANNEL_DESCRIPTION
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        Log.d(TAG, "Notification channel created")
    }

    /**
     * 构建通知
     */
    private fun buildNotification(title: String, desc: String?, context: Context, message: LAPushMessage): Notification {
        // 解析 HTML 描述
        val parsedDesc = parseHtmlDesc(desc ?: "")

        // 解析 otherDataJson 构建跳转 Intent
        val intent = createLaunchIntent(context, message)
        
        // 设置 PendingIntent
        val requestCode = message.messageId.hashCode()
        // With the same request code and an equal intent, FLAG_UPDATE_CURRENT updates the existing
        // PendingIntent instead of making a new one, so repeated pushes for one messageId share a
        // tap target.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The analytics helper gets the same request code, intent and flags before and after
        // getActivity; changing the arguments of one call without the other makes them disagree.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags)
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags)
        
        // 构建通知
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(parsedDesc)
            .setStyle(NotificationCompat.BigTextStyle().bigText(parsedDesc))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .build()
    }

    /**
     * 创建启动 Intent
     */
    fun createLaunchIntent(context: Context, message: LAPushMessage): Intent {
        // The activity is named by a string, so nothing checks at compile time that it exists. If
        // otherData holds no parsable uri, the intent carries no data. NEW_TASK is set because the
        // context passed in need not be an activity.
        return Intent().apply {
            setClassName(
                context,
                "com.talvirel.module_share.app.DispatchActivity"
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            
            // 从 otherDataJson 解析跳转地址
            UriMessage.fromJson(message.otherData)?.let { uriMessage ->
                AppUri.parseOrNull(uriMessage.uriValue)?.let { appUri ->
                    setData(appUri.target)
                }
            }
        }
    }

    /**
     * 清除所有通知
     */
    fun cancelAll(context: Context) {
        try {
            // Removes every notification this app has shown, not only those posted by
            // showNotification.
            NotificationManagerCompat.from(context).cancelAll()
            Log.d(TAG, "All notifications cleared")
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing notifications", e)
        }
    }

    /**
     * 清除指定通知
     */
    fun cancelNotification(context: Context, notificationId: Int) {
        try {
            // Ids come from the counter, not from the message, so the caller needs the id logged
            // when the notification was shown.
            NotificationManagerCompat.from(context).cancel(notificationId)
            Log.d(TAG, "Notification cleared: $notificationId")
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing notification: $notificationId", e)
        }
    }
}
