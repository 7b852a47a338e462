/*
 * Reads and writes typed values in a conversation's string extras by key. Each getter reads a
 * JSONObject obtained by reflectively calling a method named getExtraJson. It returns the supplied
 * default when that object is absent, the key is missing or empty, or parsing throws. Each setter
 * has JsonStore build a new extras string from customData, then saveExtra assigns that string back
 * and calls resetExtraJson. Getters never parse customData directly; they only see what
 * getCachedJson returns.
 */
package com.talvirel.module_im

import app.chat.model.ConfigKey
import app.support.JsonStore
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupUserState
import org.json.JSONObject

/**
 * 获取扩展字段
 * @param key 字段名
 * @param defaultValue 默认值
 * @return 字段值
 */
fun ConversationInfo.getStringExtra(key: ConfigKey, defaultValue: String = ""): String {
    // A null object, which includes any reflection failure, skips straight to the default.
    val customData = getCachedJson()
    if (customData != null) {
        return try {
            customData.optString(key.value, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }
    return defaultValue
}

/**
 * 获取会话扩展数据
 * @param key 字段名
 * @param default 默认值
 * @return 字段值
 */
fun ConversationInfo.getIntExtra(key: ConfigKey, default: Int = 0): Int {
    val customData = getCachedJson()
    if (customData != null) {
        return try {
            val length = customData.optString(key.value, "")
            // An empty string gives the default without parsing; non-numeric text such as "12a"
            // throws NumberFormatException, which the catch turns into the default.
            if (length.isNotEmpty()) length.toInt() else default
        } catch (e: Exception) {
            default
        }
    }
    return default
}

fun ConversationInfo.getLongExtra(key: ConfigKey, default: Long = 0L): Long {
    val customData = getCachedJson()
    if (customData != null) {
        return try {
            val length = customData.optString(key.value, "")
            // Same rule as getIntExtra, but parsed as Long, so a stored "3000000000" parses here
            // while getIntExtra would fall back to its default.
            if (length.isNotEmpty()) length.toLong() else default
        } catch (e: Exception) {
            default
        }
    }
    return default
}

fun ConversationInfo.getBooleanExtra(key: ConfigKey, default: Boolean = false): Boolean {
    val customData = getCachedJson()
    if (customData != null) {
        return try {
            // Matching ignores case, so "TRUE" gives true; any other text, including an absent key
            // read as "", gives the default.
            when (customData.optString(key.value, "").lowercase()) {
                "true" -> true
                "false" -> false
                else -> default
            }
        } catch (e: Exception) {
            default
        }
    }
    return default
}

// 私聊信息

/**
 * 设置是否在黑名单
 */
fun ConversationInfo.setInBlackList(value: Boolean) {
    saveExtra(JsonStore.putBoolean(customData, ConfigKey.IN_BLACK_LIST, value))
}

/**
 * 设置备注名
 */
fun ConversationInfo.setRemarkName(remarkName: String) {
    saveExtra(JsonStore.putString(customData, ConfigKey.REMARK_NAME, remarkName))
}

fun ConversationInfo.setStranger(value: Boolean) {
    saveExtra(JsonStore.putBoolean(customData, ConfigKey.IS_STRANGER, value))
}

fun ConversationInfo.setUnregistered(value: Boolean) {
    saveExtra(JsonStore.putBoolean(customData, ConfigKey.IS_UNREGISTERED, value))
}

/**
 * 设置是否隐藏
 */
fun ConversationInfo.setHidden(value: Boolean) {
    saveExtra(JsonStore.putBoolean(customData, ConfigKey.IS_HIDDEN, value))
}

fun ConversationInfo.setNotificationMute(value: Boolean) {
    saveExtra(JsonStore.putBoolean(customData, ConfigKey.NOTIFICATION_MUTE_STATE, value))
}

// 群聊信息

fun ConversationInfo.getMemberCount(): Int {
    // Non-group conversations report 0 whatever is stored in memberCount or the extras.
    if (!isGroup()) {
        return 0
    }
    // 优先从会话信息中获取群成员数，否则取扩展数据中的群成员数
    if (memberCount > 0) {
        return memberCount
    }
    // Used when memberCount is 0 or less. A missing extra gives 0.
    return getIntExtra(ConfigKey.GROUP_MEMBER_COUNT)
}

/**
 * Stores the current memberCount, which getMemberCount falls back to later.
 */
fun ConversationInfo.setMemberCount() {
    // 保存群成员数到群聊扩展数据
    saveExtra(
        JsonStore.putInt(
            customData,
            ConfigKey.GROUP_MEMBER_COUNT,
            memberCount,
        ),
    )
}

/**
 * 群状态相关扩展方法
 */
fun ConversationInfo.getUserState(defaultValue: GroupUserState = GroupUserState.UNKNOWN): GroupUserState {
    // The default's own value is the fallback string, so a missing key maps back to the default; a
    // stored string that fromValue does not recognise yields null, and the default is returned
    // instead.
    val state = getStringExtra(ConfigKey.GROUP_USER_STATE, defaultValue.value)
    return GroupUserState.fromValue(state) ?: defaultValue
}

fun ConversationInfo.setUserState(state: GroupUserState) {
    // No key is passed here; which key holds the state is decided inside JsonStore.putUserState.
    saveExtra(JsonStore.putUserState(customData, state))
}

fun ConversationInfo.setHasCloseGroupNotification(value: Boolean) {
    // The local shares its name with the private function; String has no invoke operator, so the
    // next line calls the function with this string.
    val saveExtra =
        JsonStore.putBoolean(customData, ConfigKey.HAS_CLOSE_GROUP_NOTIFICATION, value)
    saveExtra(saveExtra)
}

/**
 * 广播角标相关方法
 */
fun ConversationInfo.SetHasClosedFollowBanner(value: Boolean) {
    saveExtra(
        JsonStore.putBoolean(
            customData,
            ConfigKey.HAS_CLOSED_FOLLOW_BANNER,
            value,
        ),
    )
}

fun ConversationInfo.setLastMsgTime(value: Long) {
    saveExtra(JsonStore.putLong(customData, ConfigKey.LAST_MSG_TIME, value))
}

fun ConversationInfo.refreshLastMsgTime() {
    // Copies lastMessageTime into the extras under LAST_MSG_TIME.
    saveExtra(JsonStore.putLong(customData, ConfigKey.LAST_MSG_TIME, lastMessageTime))
}

private fun ConversationInfo.saveExtra(customData: String) {
    // customData is assigned first, so resetExtraJson runs with the new string already in place.
    this.customData = customData
    resetExtraJson()
}

fun ConversationInfo.isCacheMissing(): Boolean {
    // True both when getExtraJson returns null or a non-JSONObject and when the reflective lookup
    // or call throws.
    return getCachedJson() == null
}

fun ConversationInfo.getCachedJson(): JSONObject? {
    return try {
        // 通过反射读取会话内部缓存的 JSON 对象
        val method = javaClass.getDeclaredMethod("getExtraJson")
        method.isAccessible = true
        val result = method.invoke(this)
        // A result of any other type becomes null instead of throwing ClassCastException.
        result as? JSONObject
    } catch (e: Exception) {
        null
    }
}
