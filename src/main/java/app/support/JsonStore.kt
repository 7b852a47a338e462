package app.support

import app.chat.model.ConfigKey
import com.talvirel.module_im.model.GroupUserState
import org.json.JSONException
import org.json.JSONObject

/**
 * 配置读取工具类
 * 用于从JSON格式的config中读取配置项
 */
object JsonStore {
    /**
     * 从JSON中读取boolean配置值
     * @param json JSON字符串
     * @param key 配置键名
     * @param defaultValue 默认值
     * @return boolean值，如果读取失败返回默认值
     */
    fun getBoolean(json: String?, key: ConfigKey, defaultValue: Boolean = false): Boolean {
        // Null, empty or unparseable input returns the default without touching the key.
        val jsonObj = parseJson(json) ?: return defaultValue
        return try {
            // optString stringifies whatever is stored, so a JSON true and the text "TRUE" both
            // read as true; any other text falls back to the default.
            val valueStr = jsonObj.optString(key.value, "")
            when (valueStr.lowercase()) {
                "true" -> true
                "false" -> false
                else -> defaultValue
            }
        } catch (_: Exception) {
            defaultValue
        }
    }

    fun getUserState(json: String?, defaultValue: GroupUserState = GroupUserState.UNKNOWN): GroupUserState {
        // The state is stored as its string value; if fromValue yields null for it, the default is
        // returned.
        val value = getString(json, ConfigKey.GROUP_USER_STATE, defaultValue.value)
        return GroupUserState.fromValue(value) ?: defaultValue
    }


    /**
     * 从JSON中读取long配置值
     * @param json JSON字符串
     * @param key 配置键名
     * @param defaultValue 默认值
     * @return long值，如果读取失败返回默认值
     */
    fun getLong(json: String?, key: ConfigKey, defaultValue: Long = 0L): Long {
        val jsonObj = parseJson(json) ?: return defaultValue
        return try {
            val valueStr = jsonObj.optString(key.value, "")
            // Non-integer or out-of-range text such as "1.5" makes toLong throw, which returns the
            // default.
            if (valueStr.isNotEmpty()) valueStr.toLong() else defaultValue
        } catch (_: Exception) {
            defaultValue
        }
    }

    /**
     * 从JSON中读取string配置值
     * @param json JSON字符串
     * @param key 配置键名
     * @param defaultValue 默认值
     * @return string值，如果读取失败返回默认值
     */
    fun getString(json: String?, key: ConfigKey, defaultValue: String = ""): String {
        val jsonObj = parseJson(json) ?: return defaultValue
        return try {
            jsonObj.optString(key.value, defaultValue)
        } catch (_: Exception) {
            defaultValue
        }
    }

    /**
     * 判断是否是无效的JSON字符串（空/null/无法解析）
     * @param json JSON字符串
     * @return true表示为无效JSON，false表示为有效JSON
     */
    fun isInvalidJson(json: String?): Boolean {
        // Text that parses only as a JSON array, such as "[1]", also counts as invalid because
        // JSONObject rejects it.
        return json.isNullOrEmpty() || parseJson(json) == null
    }

    fun parseJson(json: String?): JSONObject? {
        if (json.isNullOrEmpty()) return null
        return try {
            JSONObject(json)
        } catch (_: JSONException) {
            null
        }
    }

    /**
     * 向JSON中添加或更新boolean配置值
     * @param json 原始JSON字符串
     * @param key 配置键名
     * @param value boolean值
     * @return 更新后的JSON字符串
     */
    fun putBoolean(json: String?, key: ConfigKey, value: Boolean): String {
        // Stored as the string "true" or "false", which getBoolean matches case-insensitively.
        return putString(json, key, value.toString())
    }

    fun putUserState(
        json: String?,
        value: GroupUserState
    ): String {
        return putString(json, ConfigKey.GROUP_USER_STATE, value.value)
    }

    /**
     * 向JSON中添加或更新int配置值
     * @param json 原始JSON字符串
     * @param key 配置键名
     * @param value int值
     * @return 更新后的JSON字符串
     */
    fun putInt(json: String?, key: ConfigKey, value: Int): String {
        return putString(json, key, value.toString())
    }

    /**
     * 向JSON中添加或更新long配置值
     * @param json 原始JSON字符串
     * @param key 配置键名
     * @param value long值
     * @return 更新后的JSON字符串
     */
    fun putLong(json: String?, key: ConfigKey, value: Long): String {
        // Stored as text, e.g. 42 becomes "42", which getLong reads back with toLong.
        return putString(json, key, value.toString())
    }

    /**
     * 向JSON中添加或更新string配置值
     * @param json 原始JSON字符串
     * @param key 配置键名
     * @param value string值
     * @return 更新后的JSON字符串
     */
    fun putString(json: String?, key: ConfigKey, value: String): String {
        // Invalid or empty input is replaced by a fresh object, so its previous content is dropped
        // and the result holds only this key.
        val jsonObj = parseJson(json) ?: JSONObject()
        return try {
            jsonObj.put(key.value, value)
            jsonObj.toString()
        } catch (_: Exception) {
            // If put fails, the input comes back unchanged, or empty for null.
            json ?: ""
        }
    }
}
