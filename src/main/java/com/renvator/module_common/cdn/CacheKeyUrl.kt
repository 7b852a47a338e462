@file:JvmName("ResourceGlideUrlKt")

package com.renvator.module_common.cdn

import androidx.core.net.toUri

/**
 * 去掉 CDN 签名 URL 中的 sign 与 t 参数，其余查询参数按名称排序后保留。
 * 例如：
 * "https://host/path/file.mp3?sign=abc&t=999&bitrate=320"
 * →
 * "https://host/path/file.mp3?bitrate=320"
 * 非 http(s) URL、未同时带 sign 与 t 的 URL 或解析失败时原样返回。
 */
fun stripSignatureParams(fullUrl: String): String {
    try {
        val uri = fullUrl.toUri()
        val scheme = uri.scheme ?: return fullUrl
        if (scheme != "http" && scheme != "https") return fullUrl

        // 同时含有 sign 和 t 参数时，视为签名 URL
        val hasSign = uri.queryParameterNames.contains("sign")
        val hasTimestamp = uri.queryParameterNames.contains("t")
        // Both parameters must be present; a URL with only sign or only t is returned unchanged.
        if (hasSign && hasTimestamp) {
            // 去掉 sign 和 t，保留其他参数
            val base = buildString {
                append(uri.scheme)
                append("://")
                append(uri.authority)
                append(uri.path ?: "")
                // 重新构建非签名参数
                val others = uri.queryParameterNames
                    .filter { it != "sign" && it != "t" }
                    .sorted()
                    .mapNotNull { key -> uri.getQueryParameter(key)?.let { "$key=$it" } }
                // Sorting makes the key independent of parameter order, e.g. ?t=9&b=2&sign=x&a=1
                // yields ?a=1&b=2. Repeated names keep only their first value, and values come
                // back decoded.
                if (others.isNotEmpty()) {
                    append("?")
                    append(others.joinToString("&"))
                }
            }
            // Any fragment is dropped from the key.
            return base
        }
    } catch (e: Exception) {
        // 解析失败时返回原 URL
    }
    return fullUrl
}
