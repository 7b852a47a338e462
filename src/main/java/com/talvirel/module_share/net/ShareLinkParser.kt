/*
 * Converts between share codes, pasted share text and in-app deep links. The companion pulls share
 * identifiers out of text or URLs built on the environment-specific baseUrl. decode asks the
 * server to resolve a code into a share URL and turns it into an app Uri. encode and gen ask the
 * server to create a share for a type and id, and encode keeps only the returned share text.
 */
package com.talvirel.module_share.net

import android.net.Uri
import android.util.Log
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_common.data.repository.GeneralBusinessRepository
import com.renvator.module_common.data.response.ShareResultDataResponse
import com.renvator.module_common.router.AppUri
import app.common.CommonApplication
import app.view.ext.hasText
import java.util.regex.Pattern

class ShareLinkParser {

    companion object {
        const val COPY_HINT = " 长按复制"
        const val TAG = "ShareParser"
        /**
         * Chosen once when the companion is initialised, so the test or production host stays
         * fixed for the life of the process.
         */
        val baseUrl = if (CommonApplication.environment().isTest()) "https://test.shareapp.example" else "https://m.shareapp.example"
        fun extractShareId(text: String?): String? {
            if (text == null) return null

            // 判断是否包含baseUrl
            if (!text.contains(baseUrl)) return null

            // 提取实际链接
            val urlPattern = Pattern.compile(Pattern.quote(baseUrl) + "\\S*")
            val matcher = urlPattern.matcher(text)

            if (!matcher.find()) return null

            val url = matcher.group()
            // lastPathSegment drops the query string and fragment, so the example above returns
            // "abc123"; a URL with no path gives null.
            val uri = Uri.parse(url)

            // 返回URL的最后一部分（去除协议、域名和查询参数）
            return uri.lastPathSegment
        }

        /**
         * 从以baseUrl开头的URL中提取最后一个斜杠后的部分
         * @param url 输入的URL
         * @return 提取的部分（不包含"/"），不匹配时返回null
         */
        fun extractPathSuffix(url: String?): String? {
            // 空安全检查
            if (url == null) return null

            // 检查URL是否以baseUrl开头
            if (!url.startsWith(baseUrl)) return null

            // 找到最后一个斜杠位置
            val pathStart = url.lastIndexOf("/")

            // 没有找到斜杠或斜杠在最后，返回null
            if (pathStart == -1 || pathStart > url.length - 2) return null

            // 提取斜杠后的部分
            return url.substring(pathStart + 1)
        }
    }


    /**
     * Returns null when the request fails, the share URL is blank, or the resulting Uri is not an
     * accepted app deep link.
     */
    suspend fun decode(code: String): Uri? {
        val response = basicRequest<ShareResultDataResponse> {
            GeneralBusinessRepository.shareResult(code).await()
        }
        val shareUrl = response?.shareUrl
        if (response == null || shareUrl.isNullOrBlank()) {
            Log.d(TAG, "decode: failed")
            return null
        }
        Log.d(TAG, "response: $shareUrl")
        // A baseUrl link is wrapped as the "url" parameter of the /webModule/webPage route, while
        // any other URL is parsed as given.
        val uri = if (shareUrl.startsWith(baseUrl)) AppUri.fromPath(
            "/webModule/webPage", hashMapOf("url" to shareUrl)
        ).target else Uri.parse(shareUrl)
        // Only the lacommunity scheme with host "6da" and a non-blank path is accepted, so plain
        // web URLs from the server yield null.
        if (uri.scheme != "lacommunity" || uri.host != "6da" || uri.path.isNullOrBlank()) return null
        // Post detail links get the server's itemType appended as a query parameter only when it
        // has text.
        if (uri.path == "/postModule/postDetailPage" && response.itemType.hasText()) return uri.buildUpon()
            .appendQueryParameter("itemType", response.itemType).build()
        return uri
    }

    suspend fun encode(shareType: String, shareId: String?, url: String?): String? {
        // Sends no subType and an empty target string, and returns null whenever gen fails.
        return gen(shareType, null, shareId, url, "")?.shareText
    }


    suspend fun gen(
        shareType: String, subType: String?, shareId: String?, url: String?, targetStr: String?,
    ): ShareResultDataResponse? {
        val response = basicRequest<ShareResultDataResponse> {
            GeneralBusinessRepository.shareUrl(
                shareType, subType, shareId, url, targetStr
            ).await()
        }
        // basicRequest gives null on failure, which is logged and passed on unchanged to callers.
        if (response == null) {
            Log.d(TAG, "gen: failed")
            return null
        }
        return response
    }
}
