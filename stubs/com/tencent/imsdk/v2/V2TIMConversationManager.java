// IM SDK stand-in: the signed-in user's conversation list: pages, unread counts, pin, draft, custom data, delete.
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.V2TIMManager.args;
import static com.tencent.imsdk.v2.V2TIMManager.call;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    private static final Type CONVERSATIONS = new TypeToken<List<V2TIMConversation>>() {}.getType();

    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.addIfAbsent(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.remove(listener);
    }

    /** Pinned first, then by the latest message; nextSeq is the offset of the next page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        // Each page fetches the whole list again and slices it by offset; the real SDK pages on
        // the server.
        all(V2TIMManager.<List<V2TIMConversation>, V2TIMConversationResult>then(callback, list -> {
            // The sort is stable, so pinned and unpinned conversations each keep the order the
            // server sent.
            list.sort((a, b) -> Boolean.compare(b.pinned, a.pinned));
            for (V2TIMConversation c : list) V2TIMManager.getInstance().knownConversations.add(c.conversationID);
            int from = (int) Math.min(nextSeq, list.size()), to = Math.min(list.size(), from + count);
            V2TIMConversationResult result = new V2TIMConversationResult();
            result.conversationList = new ArrayList<>(list.subList(from, to));
            result.finished = to >= list.size();
            result.nextSeq = result.finished ? 0 : to;
            return result;
        }));
    }

    private static void all(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        call("convs", args(), CONVERSATIONS, callback);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        call("conv", args("id", conversationID), V2TIMConversation.class, callback);
    }

    /** Hides the conversation and its messages until a new message arrives. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.getInstance().knownConversations.remove(conversationID);
        call("convDelete", args("id", conversationID), callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        call("pin", args("id", conversationID, "pinned", isPinned), callback);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        call("draft", args("id", conversationID, "text", draftText), callback);
    }

    /** Marks every message of the conversation as read. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        // cleanTimestamp and cleanSequence are ignored; the real SDK clears only up to them when
        // they are nonzero.
        call("read", args("conv", conversationID), callback);
    }

    public void setConversationCustomData(List<String> conversationIDList, String customData,
                                          V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        call("customData", args("ids", conversationIDList, "data", customData),
                new TypeToken<List<V2TIMConversationOperationResult>>() {}.getType(), callback);
    }
}
