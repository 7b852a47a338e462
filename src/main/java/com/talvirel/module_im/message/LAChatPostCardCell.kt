/*
 * Chat cell for a shared post (msgType "sharePost") that derives display values from its fields.
 * itemType is read from the rawInfo JSON on demand and feeds isVideo, which asks DanmakuManager
 * whether that type is a video. parsedText yields the title, or else a flattened plain-text form
 * of the rich-text content.
 */
package com.talvirel.module_im.message

import app.model.DanmakuManager

import app.richtext2.RichTextParser

import android.text.TextUtils

import androidx.annotation.Keep

import app.view.ext.hasText

import com.talvirel.module_im.ChatCell

import org.json.JSONObject

import result.AtResult
import result.PlainResult
import result.TopicResult

@Keep
data class LAChatPostCardCell(
    override val businessID: String = "LACommunityIOS.LAChatPostCardCell",
    override val msgType: String = "sharePost",
    val postId: String,
    val title: String?,
    val content: String?,
    val postImgUrl: String?,
    val authorUid: String? = null,
    val userName: String? = null,
    var userAvatar: String? = null,
    var rawInfo: String? = null,
) : ChatCell() {

    private var _itemType: String? = null
    // Read from the "itemType" field of the rawInfo JSON; empty when missing or unparsable
    val itemType: String
        get() {
            // Once a parsed value passes hasText, it is returned without parsing rawInfo again.
            if (_itemType.hasText()) return _itemType!!

            return if (rawInfo.isNullOrBlank()) "" else runCatching {
                // A missing key gives an empty string from optString, and malformed JSON is caught
                // by runCatching, so the getter falls back to "".
                _itemType = JSONObject(rawInfo!!).optString("itemType")
                _itemType
            }.getOrDefault("") ?: ""
        }

    private var _parsedText: String? = null
    val parsedText: String
        get() = _parsedText ?: buildText()

    private fun buildText(): String {
        val builder = StringBuilder()
        if (title.hasText()) {
            builder.append(title)
        } else {
            // Mentions become "@userName", topics become "#name", plain runs are kept as they are,
            // and any other node type is dropped.
            val nodes = RichTextParser.parse(content ?: "")
            for (n in nodes) {
                when (n) {
                    is AtResult -> builder.append("@${n.userName}")
                    is TopicResult -> builder.append("#${n.name}")
                    is PlainResult -> builder.append(n.content)
                }
            }
        }

        return builder.toString()
    }

    /**
     * An empty itemType short-circuits to false, so a post without rawInfo never counts as video.
     */
    val isVideo: Boolean
        get() = if (TextUtils.isEmpty(itemType)) false else DanmakuManager.isVideoType(itemType)
}
