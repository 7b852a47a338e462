/*
 * Keeps a process-wide cache of replacement URLs for old media messages and applies it to message
 * lists. prefetchExpiredResources picks messages, and their referenced messages, that are past the
 * expiry window and not yet cached or requested. It fetches their resources from ImRepository in
 * one batch and stores each non-blank URL by message id. applyCachedResourceUrls copies those URLs
 * onto messages, so it only finds results after a prefetch.
 */
package com.talvirel.module_im

import app.chat.model.ChatMessage
import com.talvirel.module_im.data.repository.ImRepository
import com.renvator.module_common.data.repository.GeneralBusinessRepository
import dict.DictKey
import java.util.concurrent.ConcurrentHashMap
import app.util.Logger

/** 过期资源补偿管理器 */
object IMMsgResourceManager {

    private const val LOG_TAG = "[MSG_RESOURCE]"
    private const val DEFAULT_EXPIRE_DAYS = 90L
    private const val MS_PER_DAY = 86_400_000L

    /**
     * Set by the first getExpiredMs call and never cleared; volatile lets expiry checks on other
     * threads see it.
     */
    @Volatile
    private var cachedExpireMs: Long? = null

    private val resourceUrls = ConcurrentHashMap<String, String>()
    /**
     * Ids whose query succeeded, skipped by needsPrefetch even when no URL came back; failed
     * queries are not recorded, so they can be retried.
     */
    private val requestedMsgIds = ConcurrentHashMap.newKeySet<String>()
    /**
     * Ids in a running query; add returning false drops ids another concurrent call already
     * claimed.
     */
    private val inFlightMsgIds = ConcurrentHashMap.newKeySet<String>()

    /** 从缓存补充 expiredResourceUrl */
    fun applyCachedResourceUrls(messages: List<ChatMessage>) {
        messages.forEach { message ->
            message.expiredResourceUrl = getCachedUrl(message.messageId)
            message.referenceMessage?.let { ref ->
                ref.expiredResourceUrl = getCachedUrl(ref.messageID)
            }
        }
    }

    /** 后台查询并写入资源 URL */
    suspend fun prefetchExpiredResources(messages: List<ChatMessage>) {
        val msgIds = collectExpiredResourceMsgIds(messages)
        if (msgIds.isEmpty()) {
            return
        }

        val pendingMsgIds = msgIds.filter { inFlightMsgIds.add(it) }
        if (pendingMsgIds.isEmpty()) {
            return
        }

        Logger.debugTagged(LOG_TAG, "query start count=${pendingMsgIds.size}")
        runCatching {
            ImRepository.getMessageResources(pendingMsgIds)
        }.onSuccess { resources ->
            requestedMsgIds.addAll(pendingMsgIds)
            resources.forEach { resource ->
                val msgId = resource.msgId.orEmpty()
                val cdnUrl = resource.url.orEmpty()
                if (msgId.isNotBlank() && cdnUrl.isNotBlank()) {
                    resourceUrls[msgId] = cdnUrl
                }
            }
            Logger.debugTagged(LOG_TAG, "query done hit=${resources.size}")
        }.onFailure { t ->
            Logger.errorTagged(LOG_TAG, "query fail msg=${t.message}")
        }

        // Released after success or failure so later calls may query these ids again unless marked
        // requested.
        pendingMsgIds.forEach { inFlightMsgIds.remove(it) }
    }

    private suspend fun getExpiredMs(): Long {
        cachedExpireMs?.let { return it }
        // Example: a dictionary value "30" gives 2_592_000_000 ms; a missing or non-numeric value
        // gives 90 days, 7_776_000_000 ms.
        val days = getExpiredDays() ?: DEFAULT_EXPIRE_DAYS
        val expireMs = days * MS_PER_DAY
        // Kept even when the lookup failed and the default was used, so the dictionary is not
        // queried again.
        cachedExpireMs = expireMs
        return expireMs
    }

    private suspend fun getExpiredDays(): Long? {
        return runCatching {
            GeneralBusinessRepository.commonDict(DictKey.IM_RESOURCE_EXPIRED.key)
                .await()
                .firstOrNull()
                ?.itemValue
                ?.toLongOrNull()
        }.getOrNull()
    }

    fun isExpired(
        timestamp: Long,
        expireMs: Long,
        nowMs: Long = System.currentTimeMillis()
    ): Boolean {
        if (timestamp <= 0) {
            return false
        }
        // 秒级时间戳转为毫秒
        val timestampMs =
            if (timestamp < 10_000_000_000L) timestamp * 1000L else timestamp
        // Strictly greater, so a message exactly expireMs old is not yet expired; non-positive
        // timestamps never are.
        return nowMs - timestampMs > expireMs
    }

    /** 图片 + expiredResourceUrl 为空 + 超过过期时间 => 视为过期 */
    fun isMessageExpired(
        message: ChatMessage,
        nowMs: Long = System.currentTimeMillis()
    ): Boolean = isExpiredResource(
        msgType = message.msgType,
        timestamp = message.timestamp,
        expiredResourceUrl = message.expiredResourceUrl,
        nowMs = nowMs
    )

    private fun isExpiredResource(
        msgType: String,
        timestamp: Long,
        expiredResourceUrl: String?,
        nowMs: Long = System.currentTimeMillis()
    ): Boolean {
        // Reads only the cache, so before any prefetch has loaded the dictionary value this uses
        // 90 days.
        val expireMs = cachedExpireMs ?: (DEFAULT_EXPIRE_DAYS * MS_PER_DAY)
        // Only images count here, although prefetching also covers voice messages.
        return msgType == "image" &&
            expiredResourceUrl.isNullOrBlank() &&
            isExpired(timestamp, expireMs, nowMs)
    }

    private fun isFailedStatus(status: Int): Boolean =
        status == 3 || status == 4

    private fun isMediaType(messageType: String): Boolean =
        messageType == "image" || messageType == "voice"

    /** 收集需要补偿的过期资源消息 id */
    private suspend fun collectExpiredResourceMsgIds(messages: List<ChatMessage>): List<String> {
        val expireMs = getExpiredMs()
        // Ordered set drops repeated ids, such as a message also referenced by another, keeping
        // first-seen order.
        val ids = linkedSetOf<String>()
        messages.forEach { msg ->
            if (isMediaType(msg.msgType) && isExpired(msg.timestamp, expireMs)) {
                msg.messageId
                    ?.takeIf(::needsPrefetch)
                    ?.let(ids::add)
            }
            val ref = msg.referenceMessage ?: return@forEach
            if (isFailedStatus(ref.messageType) &&
                isExpired(ref.messageTime, expireMs)
            ) {
                ref.messageID
                    .takeIf(::needsPrefetch)
                    ?.let(ids::add)
            }
        }
        return ids.toList()
    }

    private fun getCachedUrl(id: String?): String? =
        if (id.isNullOrBlank()) null else resourceUrls[id]

    private fun needsPrefetch(id: String): Boolean =
        id.isNotBlank() && !resourceUrls.containsKey(id) && !requestedMsgIds.contains(id)

}
