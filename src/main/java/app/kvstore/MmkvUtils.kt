/*
 * MmkvUtils is a key-value store helper over one shared MMKV instance. Primitives and byte arrays
 * go straight to MMKV's typed encode and decode calls. Lists, sets, maps and objects are turned
 * into JSON strings with Gson, and the reified getters parse them back. Every method except
 * getMmkvWithId works on the lazily created default instance, and MMKV has to be initialized
 * before the first call reaches it.
 */
package app.kvstore

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken

object MmkvUtils {

    private fun createMmkv(): MMKV {
        return MMKV.mmkvWithID(DEFAULT_MMKV_ID)
    }

    const val DEFAULT_MMKV_ID = "default_mmkv"

    /**
     * Built on first access under a lock, so concurrent first callers all get the same single
     * instance.
     */
    private val defaultMmkv: MMKV by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createMmkv() }

    /**
     * 获取 默认 实例
     */
    fun getMmkv(): MMKV {
        return defaultMmkv
    }

    /**
     * Alias of getMmkv that returns the same shared instance.
     */
    fun getInstance(): MMKV = getMmkv()

    /**
     * 获取 mmapID 实例
     */
    fun getMmkvWithId(mmapID: String): MMKV {
        // 2: multi-process mode
        return MMKV.mmkvWithID(mmapID, 2)
    }

    /**
     * 存储基本类型数据
     */
    fun putString(key: String, value: String?) {
        getMmkv().encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        getMmkv().encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        getMmkv().encode(key, value)
    }

    fun putFloat(key: String, value: Float) {
        getMmkv().encode(key, value)
    }

    fun putDouble(key: String, value: Double) {
        getMmkv().encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        getMmkv().encode(key, value)
    }

    fun putBytes(key: String, value: ByteArray) {
        getMmkv().encode(key, value)
    }

    /**
     * The value is stored as a JSON string under the key, so getString on the same key returns
     * that raw JSON.
     */
    fun <T> putList(key: String, list: List<T>?) {
        val json = Gson().toJson(list)
        getMmkv().encode(key, json)
    }

    fun <T> putSet(key: String, set: Set<T>) {
        val json = Gson().toJson(set)
        getMmkv().encode(key, json)
    }

    fun <K, V> putMap(key: String, map: Map<K, V>) {
        val json = Gson().toJson(map)
        getMmkv().encode(key, json)
    }

    fun <T> putObject(key: String, obj: T) {
        val json = Gson().toJson(obj)
        getMmkv().encode(key, json)
    }

    fun <K, V> putLinkedHashMap(key: String, linkedHashMap: LinkedHashMap<K, V>) {
        val json = Gson().toJson(linkedHashMap)
        getMmkv().encode(key, json)
    }

    /**
     * 获取基本类型数据
     */
    fun getString(key: String, defaultValue: String = ""): String {
        // The elvis keeps the return non-null even if MMKV yields null for the key.
        return getMmkv().decodeString(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return getMmkv().decodeInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return getMmkv().decodeLong(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return getMmkv().decodeFloat(key, defaultValue)
    }

    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return getMmkv().decodeDouble(key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return getMmkv().decodeBool(key, defaultValue)
    }

    /**
     * A missing key gives back the supplied default, which is an empty array unless one is passed.
     */
    fun getBytes(key: String, defaultValue: ByteArray = ByteArray(0)): ByteArray {
        return getMmkv().decodeBytes(key, defaultValue) ?: defaultValue
    }

    /**
     * Being reified lets TypeToken capture T's full generic type, so nested element types are
     * parsed as declared. A missing key returns defaultValue, and so does text that Gson fails to
     * parse, for example a stored "abc" read as a list.
     */
    inline fun <reified T> getObject(key: String, defaultValue: T? = null): T? {
        getMmkv().decodeString(key, null)?.let {
            return try {
                Gson().fromJson(it, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                defaultValue
            }
        }
        return defaultValue
    }

    /**
     * This follows the same missing-key and parse-failure rules as getObject, with an empty list
     * as the default.
     */
    inline fun <reified T: Any?> getList(key: String, defaultValue: List<T> = emptyList()): List<T> {
        getMmkv().decodeString(key, null)?.let {
            return try {
                Gson().fromJson(it, object : TypeToken<List<T>>() {}.type)
            } catch (e: Exception) {
                defaultValue
            }
        }
        return defaultValue
    }

    inline fun <reified T: Any?> getSet(key: String, defaultValue: Set<T> = emptySet()): Set<T> {
        getMmkv().decodeString(key, null)?.let {
            return try {
                Gson().fromJson(it, object : TypeToken<Set<T>>() {}.type)
            } catch (e: Exception) {
                defaultValue
            }
        }
        return defaultValue
    }

    inline fun <reified K: Any?, reified V: Any?> getMap(key: String, defaultValue: Map<K, V> = emptyMap()): Map<K, V> {
        getMmkv().decodeString(key, null)?.let {
            return try {
                Gson().fromJson(it, object : TypeToken<Map<K, V>>() {}.type)
            } catch (e: Exception) {
                defaultValue
            }
        }
        return defaultValue
    }

    /**
     * Parsing into LinkedHashMap keeps the key order of the stored JSON object.
     */
    inline fun <reified K: Any?, reified V: Any?> getLinkedHashMap(key: String, defaultValue: LinkedHashMap<K, V> = linkedMapOf()): LinkedHashMap<K, V> {
        getMmkv().decodeString(key, null)?.let {
            return try {
                Gson().fromJson(it, object : TypeToken<LinkedHashMap<K, V>>() {}.type)
            } catch (e: Exception) {
                defaultValue
            }
        }
        return defaultValue
    }


    fun remove(key: String) {
        getMmkv().removeValueForKey(key)
    }


    /**
     * Only the default instance is wiped. Stores opened through getMmkvWithId keep their data.
     */
    fun clear() {
        getMmkv().clearAll()
    }


    fun contains(key: String): Boolean {
        return getMmkv().containsKey(key)
    }


    /**
     * The result is null when MMKV reports no key array; otherwise the keys are copied into a Set.
     */
    fun getAllKeys(): Set<String>? {
        return getMmkv().allKeys()?.toSet()
    }
}
