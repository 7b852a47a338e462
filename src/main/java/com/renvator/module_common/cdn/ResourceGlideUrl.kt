package com.renvator.module_common.cdn

import com.bumptech.glide.load.model.GlideUrl

/**
 * 覆写 GlideUrl，缓存 key 使用去掉签名参数（sign、t）后的 URL。
 */
class ResourceGlideUrl(url: String?) : GlideUrl(if (url.isNullOrBlank()) BLANK_URL else url) {

    companion object {
        const val BLANK_URL = "about:blank"
        const val TAG = "ResourceGlideUrl"
    }

    /**
     * 缓存 key：签名 URL 去掉 sign 与 t 参数后的结果，
     * 签名变化时 key 保持不变。
     */
    val resourceCacheKey: String by lazy {
        stripSignatureParams(toStringUrl())
    }

    /**
     * Glide keys disk and memory caches by this, so re-signed URLs of one resource share one cache
     * entry.
     */
    override fun getCacheKey(): String = resourceCacheKey

    override fun toString(): String = "ResourceGlideUrl{cacheKey=$resourceCacheKey, url=${this.toStringUrl()}}"
}
