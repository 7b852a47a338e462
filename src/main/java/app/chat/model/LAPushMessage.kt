/*
 * Turns the extension JSON of a push into an immutable message, gives it a type-based priority for
 * PushPayload, and writes it back to JSON. parse selects the MessageType whose value equals the
 * "type" string and reads every other field leniently. toJson writes the same keys that parse
 * reads, and it writes the type as its string value so that parse can match it again.
 */
package app.chat.model

import android.app.Activity
import app.chat.type.MessageType
import app.push.PushPayload
import org.json.JSONObject

/**
 * 推送扩展字段POJO类
 * @param messageId 消息ID
 * @param type 消息类型
 */
data class LAPushMessage(
    val messageId: Long,
    val type: MessageType,
    /** 是否匿名 */
    val anonymous: Boolean,
    /** 发送者ID */
    val senderId: Long,
    /** 消息分类 */
    val category: String,
    val title: String,
    val content: String,
    val desc: String,
    /** 未读消息数 */
    val unreadCount: String,
    /** 跳转路由 */
    val route: String,
    /** 所有未读消息数 */
    val allUnreadCount: Int,
    val otherData: String,
    val icon: String? = null,
) : PushPayload {

    companion object {
        /**
         * 从扩展JSON中解析出[LAPushMessage]。
         * @param extJson 扩展JSON
         */
        fun parse(extJson: String): LAPushMessage? {
            // Any exception, such as text that is not valid JSON, is printed and turned into a
            // null result instead of being thrown to the caller.
            return try {
                val json = JSONObject(extJson)
                // A missing "type" or one that equals no MessageType value makes parse return
                // null. If several entries share a value, the first one in declaration order wins.
                val type = json.optString("type").let { strType ->
                    MessageType.entries.firstOrNull { it.value == strType }
                } ?: return null
                // The opt getters return 0, false or an empty string when a key is absent or
                // cannot be converted, so these fields never make parsing fail.
                val messageId = json.optLong("messageId")
                val anonymous = json.optBoolean("anonymous")
                val senderId = json.optLong("senderId")
                val category = json.optString("category")
                val title = json.optString("title")
                val content = json.optString("content")
                val desc = json.optString("desc")
                val unreadCount = json.optString("unreadCount")
                val route = json.optString("route")
                val allUnreadCount = json.optInt("allUnreadCount")
                val otherData = json.optString("otherData")
                // An absent or empty icon becomes null, and toJson then leaves the key out.
                val iconUrl = json.optString("icon").takeIf { it.isNotEmpty() }
                LAPushMessage(
                    messageId = messageId,
                    type = type,
                    anonymous = anonymous,
                    senderId = senderId,
                    category = category,
                    title = title,
                    content = content,
                    desc = desc,
                    unreadCount = unreadCount,
                    route = route,
                    allUnreadCount = allUnreadCount,
                    otherData = otherData,
                    icon = iconUrl,
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    }

    /** 优先级 */
    override val priority: Int
        get() = when (type) {
            // Types that are not listed get -1. For example, USER_REAL_NAME_AUTH and
            // USER_SCHOOL_AUTH both map to 500.
            MessageType.USER_OPEN_NOTIFICATION -> 100
            MessageType.USER_REAL_NAME_AUTH, MessageType.USER_SCHOOL_AUTH -> 500
            MessageType.USER_ACCOUNT_ABANDON_NOTICE -> 1000
            MessageType.USER_OFFLINE -> 2000
            else -> -1
        }

    /**
     * If building the JSON throws, the exception is printed and the text "{}" is returned.
     */
    override fun toJson(): String {
        return try {
            JSONObject().apply {
                put("messageId", messageId)
                put("type", type.value)
                put("anonymous", anonymous)
                put("senderId", senderId)
                put("category", category)
                put("title", title)
                put("content", content)
                put("desc", desc)
                put("unreadCount", unreadCount)
                put("route", route)
                put("allUnreadCount", allUnreadCount)
                put("otherData", otherData)
                // The icon key is left out when icon is null, which mirrors how parse treats an
                // absent icon.
                if (icon != null) {
                    put("icon", icon)
                }
            }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "{}"
        }
    }
}
