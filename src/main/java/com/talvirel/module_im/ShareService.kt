/*
 * Writes group flags into a conversation's custom data by reading the conversation from the SDK,
 * changing its JSON and storing it back.
 */
package com.talvirel.module_im

import app.chat.model.ConfigKey
import app.support.JsonStore
import com.talvirel.module_im.model.GroupUserState
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * The flags the group part keeps in a conversation's custom data, by conversation id ("group_<id>").
 */
object ShareService {
    fun putGroupState(conversationId: String, state: GroupUserState) = update(conversationId) { JsonStore.putUserState(it, state) }

    /**
     * Clearing writes UNKNOWN instead of deleting the key.
     */
    fun removeGroupState(conversationId: String) = update(conversationId) { JsonStore.putUserState(it, GroupUserState.UNKNOWN) }

    /** The conversation's notification-mute flag. */
    fun putBoolean(key: String, value: Boolean) = update(key) { JsonStore.putBoolean(it, ConfigKey.NOTIFICATION_MUTE_STATE, value) }

    /**
     * Runs asynchronously; [change] gets the current custom data, possibly null. A failed lookup
     * is silently dropped, so nothing is written then.
     */
    fun update(conversationId: String, change: (String?) -> String) {
        val manager = V2TIMManager.getConversationManager()
        manager.getConversation(conversationId, object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) {
                manager.setConversationCustomData(listOf(conversationId), change(conversation.customData), null)
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }
}
