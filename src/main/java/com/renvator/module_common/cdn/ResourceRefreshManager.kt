/*
 * Turns stale resource URLs into freshly signed ones by batching requests and caching the answers.
 * getRefreshedUrl first checks a cache keyed by the URL with its sign or t parameter removed.
 * Failing that, it joins a pending CompletableDeferred for the exact same URL, or enqueues a new
 * one and calls scheduleBatchRefresh. While no batch is running, each enqueue restarts a 100 ms
 * timer, or fires at once when ten or more URLs are queued. executeBatchRefresh runs one batch at
 * a time behind an AtomicBoolean and sends the URLs through callRefreshApi. It then fills the
 * cache, completes every waiter, and schedules another batch if URLs arrived meanwhile.
 */
package com.renvator.module_common.cdn

import app.util.Logger
import com.renvator.module_common.data.repository.UploadFileRepository
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 资源URL刷新管理器
 *
 * 功能：
 * 1. 收集失败的资源URL，支持队列批量处理
 * 2. 根据队列长度动态调整提交时机（满10个立即提交，否则延时100ms后批量提交）
 * 3. 缓存刷新后的URL，避免重复刷新
 */
class ResourceRefreshManager {
    /**
     * The shared instance from getInstance gives every caller one queue and one cache.
     */
    companion object {
        private const val TAG = "ResourceRefreshManager"

        // 队列阈值，达到此数量立即刷新
        const val BATCH_THRESHOLD = 10

        // 默认延时时间（毫秒）
        const val DEFAULT_DELAY_MS = 100L

        @Volatile
        private var instance: ResourceRefreshManager? = null

        fun getInstance(): ResourceRefreshManager {
            // Double-checked locking: the read of the @Volatile field skips the lock once an
            // instance exists, and the second check inside synchronized stops two threads that
            // both saw null from creating two managers.
            return instance ?: synchronized(this) {
                instance ?: ResourceRefreshManager().also { instance = it }
            }
        }
    }

    // 刷新队列：URL -> 等待结果的Deferred
    private val refreshQueue = ConcurrentHashMap<String, CompletableDeferred<String?>>()

    // 刷新成功的URL缓存：旧URL -> 新URL
    private val refreshCache = ConcurrentHashMap<String, String>()

    // 协程作用域
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 批量触发任务
    private var currentJob: Job? = null

    // 是否正在执行刷新
    private val isRefreshing = AtomicBoolean(false)

    /**
     * 获取刷新后的URL
     * 如果已刷新则直接返回，否则加入队列等待批量刷新
     *
     * @param oldUrl 原始URL（可能包含签名参数）
     * @return 刷新后的URL，刷新失败返回null
     */
    suspend fun getRefreshedUrl(oldUrl: String): String? {
        // 提取原始URL（去除签名参数）
        val originalUrl = stripSignParams(oldUrl)

        // 优先检查缓存
        refreshCache[originalUrl]?.let {
            // The cache is keyed by the stripped URL, so "a.png?sign=1" and "a.png?sign=2" share
            // one entry, while the queue below is keyed by the full URL.
            Logger.debug("$TAG: 命中刷新缓存 $originalUrl -> $it")
            return it
        }

        // 检查是否已在刷新队列中
        refreshQueue[oldUrl]?.let {
            // A second caller with the identical URL waits on the same deferred instead of adding
            // a duplicate to the batch.
            Logger.debug("$TAG: URL已在刷新队列，等待结果 $oldUrl")
            return it.await()
        }

        // 加入刷新队列
        val deferred = CompletableDeferred<String?>()
        // putIfAbsent covers a thread that enqueued the same URL between the check above and here;
        // the losing caller awaits the winner's deferred and schedules nothing.
        refreshQueue.putIfAbsent(oldUrl, deferred)?.let {
            Logger.debug("$TAG: URL已在刷新队列，等待结果 $oldUrl")
            return it.await()
        }
        Logger.debug("$TAG: 加入刷新队列 $oldUrl")

        // 触发批量刷新
        scheduleBatchRefresh()

        // Suspends until executeBatchRefresh or clearQueue completes this deferred; null means the
        // refresh failed or the queue was cleared.
        return deferred.await()
    }

    /**
     * 清空刷新队列
     */
    fun clearQueue() {
        // Waiters are completed with null before the map is cleared, because no batch would pick
        // up these deferreds afterwards.
        refreshQueue.values.forEach {
            it.complete(null)
        }
        refreshQueue.clear()
        currentJob?.cancel()
        Logger.debug("$TAG: 刷新队列已清空")
    }

    /**
     * 清空刷新缓存
     */
    fun clearCache() {
        val count = refreshCache.size
        refreshCache.clear()
        Logger.debug("$TAG: 清空刷新缓存，共 $count 个")
    }

    /**
     * 调度批量刷新
     * 延时短暂时间（100ms），如果队列已满则立即提交
     */
    private fun scheduleBatchRefresh() {
        // 如果正在刷新，不立即处理新队列（executeBatchRefresh结束时会处理新队列）
        if (isRefreshing.get()) {
            // The running batch's finally block clears the flag and then reschedules when the
            // queue is non-empty, so URLs skipped here are still handled.
            Logger.debug("$TAG: 刷新任务正在执行，等待完成后自动处理新队列")
            return
        }

        // 取消之前的延时任务
        currentJob?.cancel()

        // Since the previous timer was just cancelled, URLs arriving 50 ms apart keep pushing the
        // batch back until 100 ms pass with no new URL. The tenth queued URL instead launches with
        // delay 0.
        val queueSize = refreshQueue.size

        // 队列满了或有任务等待，立即执行或短暂延时后执行
        val delayTime = if (queueSize >= BATCH_THRESHOLD) {
            Logger.debug("$TAG: 队列达到阈值($queueSize/$BATCH_THRESHOLD)，立即刷新")
            0L
        } else {
            DEFAULT_DELAY_MS
        }

        currentJob = scope.launch {
            delay(delayTime)
            executeBatchRefresh()
        }
    }

    /**
     * 执行批量刷新
     * 从队列中取出所有URL，批量调用接口，更新缓存
     */
    private suspend fun executeBatchRefresh() {
        // 避免并发刷新
        if (!isRefreshing.compareAndSet(false, true)) {
            // compareAndSet lets only one batch run; a timer firing during another batch returns
            // here, and that batch's finally picks up the leftovers.
            Logger.debug("$TAG: 已有刷新任务在执行，跳过")
            return
        }

        // 取出队列中的所有URL
        val urlsToRefresh = refreshQueue.toMap()
        // toMap takes a snapshot; URLs enqueued after this point stay in refreshQueue for the next
        // round.
        if (urlsToRefresh.isEmpty()) {
            Logger.debug("$TAG: 刷新队列为空")
            // The flag must be reset on this early exit because the try/finally below is not
            // reached.
            isRefreshing.set(false)
            return
        }

        try {
            val originalUrls = urlsToRefresh.keys.toList()
            Logger.debug("$TAG: 开始批量刷新 ${originalUrls.size} 个URL")

            // 调用刷新接口
            val results = callRefreshApi(originalUrls)

            // 更新缓存和Deferred
            for ((oldUrl, deferred) in urlsToRefresh) {
                // results is keyed by the full queued URL, while the cache entry is stored under
                // the stripped form so later lookups with any signature hit it.
                val newUrl = results[oldUrl]
                if (newUrl != null) {
                    // 缓存刷新结果（使用去除签名的原始URL作为key）
                    val originalUrl = stripSignParams(oldUrl)
                    refreshCache[originalUrl] = newUrl
                    Logger.debug("$TAG: 刷新成功并缓存 $originalUrl -> $newUrl")
                } else {
                    Logger.warn("$TAG: 刷新失败 $oldUrl")
                }

                // 通知等待者
                deferred.complete(newUrl)

                // 从队列中移除
                refreshQueue.remove(oldUrl)
            }

            if (results.isNotEmpty()) {
                Logger.debug("$TAG: 批量刷新完成，成功 ${results.size}/${originalUrls.size} 个，已缓存")
            }

        } catch (e: Exception) {
            // API failures inside callRefreshApi already come back as null results, so this path
            // covers errors raised while applying them; each snapshot waiter gets null.
            Logger.errorTagged("$TAG: 批量刷新异常", e.message)
            // 异常时通知所有等待者失败
            for ((oldUrl, deferred) in urlsToRefresh) {
                deferred.complete(null)
                refreshQueue.remove(oldUrl)
            }
        } finally {
            // The flag is cleared before the queue check because scheduleBatchRefresh returns
            // early while it is set.
            isRefreshing.set(false)

            // 如果队列中还有新URL，继续延时处理
            if (refreshQueue.isNotEmpty()) {
                Logger.debug("$TAG: 刷新完成，队列中还有 ${refreshQueue.size} 个URL，触发下一批")
                scheduleBatchRefresh()
            }
        }
    }

    /**
     * 提取原始URL（去除签名参数）
     * 处理格式：url?sign=xxx、url&sign=xxx、url?t=xxx 或 url&t=xxx
     */
    private fun stripSignParams(url: String): String {
        // Each substringBefore returns the whole string when its marker is absent, e.g.
        // "h/a.png?x=1&t=9" becomes "h/a.png?x=1" and "h/a.png?sign=ab" becomes "h/a.png".
        return url.substringBefore("?sign=")
            .substringBefore("&sign=")
            .substringBefore("?t=")
            .substringBefore("&t=")
    }

    /**
     * 强制刷新指定URL（忽略缓存）
     *
     * @param oldUrl 原始URL
     * @return 刷新后的URL，刷新失败返回null
     */
    suspend fun forceRefresh(oldUrl: String): String? {
        // 清除该URL的旧缓存
        val originalUrl = stripSignParams(oldUrl)
        // Only the cache entry is dropped; if the exact URL is already queued, getRefreshedUrl
        // joins that pending request.
        refreshCache.remove(originalUrl)
        Logger.debug("$TAG: 强制刷新，已移除缓存 $originalUrl")

        // 重新获取
        return getRefreshedUrl(oldUrl)
    }

    /**
     * 调用远程刷新API
     *
     * @param oldUrls 需要刷新的URL列表
     * @return Map<旧URL, 新URL>
     */
    private suspend fun callRefreshApi(oldUrls: List<String>): Map<String, String?> {
        return withContext(Dispatchers.IO) {
            try {
                Logger.debug("$TAG: 调用刷新API，URL数量=${oldUrls.size}")

                val response = UploadFileRepository.createRefreshUrlRequest(oldUrls.toMutableList()).await()

                val results = mutableMapOf<String, String?>()

                if (response != null && response.isNotEmpty()) {
                    // Response items are matched to URLs by position, so item i counts as the
                    // refresh of oldUrls[i]; a shorter response leaves the tail null through
                    // getOrNull.
                    for (i in oldUrls.indices) {
                        val item = response.getOrNull(i)
                        val newUrl = item?.signedUrl
                        results[oldUrls[i]] = newUrl

                        if (newUrl != null) {
                            Logger.debug("$TAG: 刷新成功 ${oldUrls[i]} -> $newUrl")
                        } else {
                            Logger.warn("$TAG: 刷新失败 ${oldUrls[i]}")
                        }
                    }
                } else {
                    Logger.warn("$TAG: API返回结果为空")
                    for (url in oldUrls) {
                        results[url] = null
                    }
                }

                results

            } catch (e: Exception) {
                // Returning an all-null map lets executeBatchRefresh complete each waiter with
                // null instead of seeing the exception.
                Logger.errorTagged("$TAG: API调用失败", e.message)
                // 失败时返回全部为null
                oldUrls.associateWith { null }
            }
        }
    }

    /**
     * 获取当前缓存大小
     */
    fun getCacheSize(): Int = refreshCache.size

    /**
     * 获取当前队列大小
     */
    fun getQueueSize(): Int = refreshQueue.size
}
