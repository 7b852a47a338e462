package com.renvator.module_common.manager

import com.google.gson.Gson
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.viewmodel.GeneralBusinessViewModel
import com.renvator.module_common.util.TpTimeUtil
import com.renvator.module_common.util.UrlUtils
import app.config.ServerConfig
import dict.DictKey
import app.view.ext.hasText
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.kvstore.MmkvUtils

/**
 * Cloud server dictionary cache manager.
 * Caches the server time, dictionary values such as assistant accounts, and quick comments,
 * and resolves relative URLs.
 */
object CloudServerManager {

    /**
     * Holds the time string stored by syncServiceTime. It stays null until the first sync, and
     * getServerUrl falls back to local time meanwhile.
     */
    private var serverUrl: String? = null
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one view model
     * instance.
     */
    private val viewModelLazy = lazy { createViewModel() }

    // ==================== Cache ====================

    /** Runtime cache for dictionary items */
    private val dictCache = mutableMapOf<DictKey, String>()

    // ==================== ViewModel Access ====================

    private fun createViewModel(): GeneralBusinessViewModel {
        return GeneralBusinessViewModel()
    }

    private val viewModel: GeneralBusinessViewModel
        get() = viewModelLazy.value

    // ==================== Public API ====================

    suspend fun refreshDict() {
        dictCache.clear()
    }

    /**
     * Synchronize server time from cloud.
     * Falls back to the local date-time when the request fails or returns nothing.
     *
     * @return Server timestamp string
     */
    suspend fun syncServiceTime(): String? = withContext(Dispatchers.IO) {
        val time = try {
            // A null or empty response, or any exception, falls back to the local date-time. The
            // stored value is therefore not null after a sync unless the local time is.
            viewModel.getServiceTime().takeIf { !it.isNullOrEmpty() }
                ?: TpTimeUtil.getCurrentDateTime()
        } catch (e: Exception) {
            TpTimeUtil.getCurrentDateTime()
        } ?: TpTimeUtil.getCurrentDateTime()
        // Later getServerUrl calls return this fixed value, not a running clock, until the next
        // sync.
        serverUrl = time
        time
    }

    /**
     * Get a dictionary value, from the cache or fetched through the view model.
     *
     * @param key Dictionary key type (default: ASSISTANT)
     * @return Account identifier or null
     */
    suspend fun getAssistantAccount(key: DictKey = DictKey.ASSISTANT): String? {
        // Return cached value if present
        dictCache[key]?.let { return it }

        // Fetch from ViewModel
        val items = viewModel.getCommitDictData(key.code)
        // A null or empty list returns null and caches nothing, so the next call fetches again.
        val item = items?.firstOrNull() ?: return null
        val value = item.itemValue
        // Values failing hasText are not cached. The method then returns whatever the cache holds
        // for the key, normally null.
        if (value.hasText()) {
            dictCache[key] = value ?: ""
        }

        return dictCache[key]
    }

    /**
     * Get the synced server time, or the local date-time if it has not been synced yet.
     */
    fun getServerUrl(): String {
        return serverUrl
            ?: TpTimeUtil.getCurrentDateTime()
    }

    /**
     * Convert relative path to fully qualified URL.
     *
     * @param base Relative or absolute URL
     * @return Fully qualified URL
     */
    fun resolveUrl(base: String? = ""): String? {
        // Null or empty input yields an empty string, so no branch returns null.
        return if (base.isNullOrEmpty()) {
            ""
        } else if (isValidUrl(base)) {
            base
        } else {
            // No separator is inserted: a base ending in "/" plus "img/a.png" gives base +
            // "img/a.png".
            ServerConfig.assetBaseUrl + base
        }
    }

    /**
     * Check whether the URL has a host part.
     *
     * @param base URL to check
     * @return true if a non-empty host is found
     */
    fun isValidUrl(base: String? = ""): Boolean {
        return if (base.isNullOrEmpty()) {
            false
        } else {
            // Anything without a host is treated as relative by resolveUrl.
            !UrlUtils.INSTANCE.getHost(base).isNullOrEmpty()
        }
    }

    // ==================== Quick Comments ====================

    /**
     * Save quick comment list to cache.
     */
    private fun saveQuickComments(list: List<AppCommonDictResponse>?) {
        MmkvUtils.putList("cache_common_dict_post_quick_comment_key", list)
    }

    /**
     * Sync quick comments from cloud and cache them.
     *
     * @return List of quick comment items
     */
    suspend fun syncQuickCommentList(): List<AppCommonDictResponse>? {
        val list =
            viewModel.getCommitDictData(DictKey.RESPOND_QUICKLY_COMMENTS.code)
        // The stored list is overwritten on every sync, including when the fetch returns null.
        saveQuickComments(list)
        return list
    }

    /**
     * Get cached quick comments.
     */
    fun getCachedQuickComments(): List<AppCommonDictResponse>? {
        // The key must match the one in saveQuickComments. A missing entry yields an empty list
        // rather than null.
        val json = MmkvUtils.getMmkv()
            .decodeString("cache_common_dict_post_quick_comment_key", null)
            ?: return emptyList()
        // Malformed JSON is caught and treated as having no cached comments.
        return try {
            val list: List<AppCommonDictResponse> = Gson().fromJson(
                json, QuickCommentListType().type
            )
            list
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Type token for quick comment list.
     */
    private class QuickCommentListType : TypeToken<List<AppCommonDictResponse>>()
}
