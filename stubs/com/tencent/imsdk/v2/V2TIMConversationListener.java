// IM SDK stand-in: conversation list events.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Lacks the real listener's server-sync callbacks.
 */
public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
