/*
 * Keeps per-conversation text drafts in private SharedPreferences under "draft_" keys, and
 * @-member lists as objects in MMKV under "draft_at_" keys. init must run before the text calls:
 * until then saving, deleting and clearing do nothing, and getDraft returns an empty string. The
 * member-list calls use MMKV directly and do not depend on init.
 */
package com.talvirel.module_im

import android.content.Context
import android.content.SharedPreferences
import app.kvstore.MmkvUtils
import com.talvirel.module_im.model.GroupMember
import com.google.gson.reflect.TypeToken

object DraftManager {
    private const val PREFS_NAME = "chat_drafts"
    private const val DRAFT_KEY_PREFIX = "draft_"
    private var preferences: SharedPreferences? = null

    private fun getPrefs(): SharedPreferences? = preferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun saveDraft(
        conversationId: String,
        draftContent: String,
    ) {
        val prefs = getPrefs() ?: return
        val key = DRAFT_KEY_PREFIX + conversationId

        prefs.edit().apply {
            // An empty draft removes the key rather than storing "", so hasDraft then returns
            // false.
            if (draftContent.isEmpty()) {
                remove(key)
            } else {
                putString(key, draftContent)
            }
            apply()
        }
    }

    fun getDraft(conversationId: String?): String {
        if (conversationId.isNullOrEmpty()) {
            return ""
        }
        val key = DRAFT_KEY_PREFIX + conversationId
        // Both getString's default and the elvis yield "", so callers never receive null.
        return getPrefs()?.getString(key, "") ?: ""
    }

    fun deleteDraft(conversationId: String) {
        val prefs = getPrefs() ?: return
        val key = DRAFT_KEY_PREFIX + conversationId
        prefs.edit().remove(key).apply()
    }

    fun hasDraft(conversationId: String): Boolean {
        val draft = getDraft(conversationId)
        return draft.isNotEmpty()
    }

    fun clearDrafts() {
        val prefs = getPrefs() ?: return
        val editor = prefs.edit()
        // Only the preferences file is scanned, so @-member lists kept in MMKV survive this.
        for (key in prefs.all.keys) {
            if (key.startsWith(DRAFT_KEY_PREFIX)) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    fun saveDraftAtMembers(
        conversationId: String,
        members: List<GroupMember>?,
    ) {
        val key = "draft_at_$conversationId"
        // Passing null deletes the stored list instead of saving an empty one.
        if (members != null) {
            MmkvUtils.putObject(key, members)
        } else {
            MmkvUtils.remove(key)
        }
    }

    /**
     * 获取草稿中的 @ 成员列表
     */
    fun getDraftAtMembers(conversationId: String?): List<GroupMember>? {
        if (conversationId.isNullOrEmpty()) {
            return null
        }
        val key = "draft_at_$conversationId"
        val json =
            MmkvUtils.getMmkv().decodeString(key, null)
        var members: List<GroupMember>? = null
        if (json != null) {
            // Unreadable or mismatched JSON is swallowed, so the caller gets null just as when
            // nothing is stored.
            try {
                members =
                    com.google.gson.Gson().fromJson<List<GroupMember>>(
                        json,
                        object : TypeToken<List<GroupMember>>() {}.type,
                    )
            } catch (e: Exception) {
                // ignore
            }
        }
        return members
    }
}
