// IM SDK stand-in: creating, sending, fetching, searching, revoking and deleting messages, read state and receive options.
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.V2TIMManager.args;
import static com.tencent.imsdk.v2.V2TIMManager.call;

import android.graphics.BitmapFactory;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMMessageManager {
    static final Type MESSAGES = new TypeToken<List<V2TIMMessage>>() {}.getType();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().messageListeners.addIfAbsent(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().messageListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage m = createTextMessage(text);
        m.groupAtUserList = new ArrayList<>(atUserList);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        m.customElem.description = description;
        m.customElem.extension = extension;
        return m;
    }

    /** Its original, thumb and large image hold the local file's size at once; their URL is set once uploaded. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        for (int type = V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE; type++) {
            V2TIMImageElem.V2TIMImage image = new V2TIMImageElem.V2TIMImage();
            image.uuid = type + "_" + m.msgID;
            image.type = type;
            image.size = (int) new File(imagePath).length();
            image.width = Math.max(bounds.outWidth, 0);
            image.height = Math.max(bounds.outHeight, 0);
            m.imageElem.imageList.add(image);
        }
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        m.soundElem = new V2TIMSoundElem();
        m.soundElem.path = soundPath;
        m.soundElem.duration = duration;
        return m;
    }

    /** A new message with the content of another one, for forwarding. */
    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        V2TIMMessage m = create(message.elemType);
        m.textElem = message.textElem;
        m.customElem = message.customElem;
        m.imageElem = message.imageElem;
        m.soundElem = message.soundElem;
        m.cloudCustomData = message.cloudCustomData;
        return m;
    }

    private static V2TIMMessage create(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = UUID.randomUUID().toString();
        m.elemType = elemType;
        m.self = true;
        m.read = true;
        m.timestamp = System.currentTimeMillis() / 1000;
        return m;
    }

    /** Uploads image or voice files first, then sends; the message itself is updated and handed back. Returns its ID. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are ignored in this stub. In the SDK,
        // onlineUserOnly keeps the message from being stored for users who are offline, and
        // offlinePushInfo shapes the push notification.
        message.sender = V2TIMManager.getInstance().getLoginUser();
        message.userID = groupID == null ? receiver : null;
        message.groupID = groupID;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        V2TIMManager.IO.execute(() -> {
            try {
                if (uploadContent(message) && callback != null) V2TIMManager.post(() -> callback.onProgress(100));
                absorb(message, V2TIMManager.request("send", args("msg", message, "to", receiver, "groupID", groupID), V2TIMMessage.class));
                V2TIMManager.post(() -> V2TIMManager.done(callback, message));
            } catch (V2TIMManager.Failure f) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                V2TIMManager.post(() -> V2TIMManager.fail(callback, f));
            }
        });
        return message.msgID;
    }

    private static boolean uploadContent(V2TIMMessage m) {
        if (m.imageElem != null && m.imageElem.path != null && m.imageElem.imageList.get(0).url == null) {
            String url = V2TIMManager.upload(m.imageElem.path);
            for (V2TIMImageElem.V2TIMImage image : m.imageElem.imageList) image.url = url;
            return true;
        }
        if (m.soundElem != null && m.soundElem.url == null && m.soundElem.path != null) {
            m.soundElem.url = V2TIMManager.upload(m.soundElem.path);
            m.soundElem.uuid = m.msgID;
            m.soundElem.dataSize = (int) new File(m.soundElem.path).length();
            return true;
        }
        return false;
    }

    private static void absorb(V2TIMMessage m, V2TIMMessage sent) {
        m.msgID = sent.msgID;
        m.seq = sent.seq;
        m.timestamp = sent.timestamp;
        m.status = sent.status;
        m.sender = sent.sender;
        m.nickName = sent.nickName;
        m.nameCard = sent.nameCard;
        m.faceUrl = sent.faceUrl;
        m.peerRead = sent.peerRead;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    /** Newest first, older than lastMsg when one is given. */
    private static void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        call("history", args("conv", conversationID, "count", count, "beforeSeq", lastMsg == null ? 0 : lastMsg.seq), MESSAGES, callback);
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        call("find", args("ids", messageIDList), MESSAGES, callback);
    }

    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        call("revoke", args("msgID", msg.msgID), Object.class, V2TIMManager.then(callback, o -> msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED));
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        List<String> ids = new ArrayList<>();
        for (V2TIMMessage m : messages) ids.add(m.msgID);
        call("delete", args("ids", ids), callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        call("read", args("conv", "c2c_" + userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        call("read", args("conv", "group_" + groupID), callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        call("clear", args("conv", "c2c_" + userID), callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        call("clear", args("conv", "group_" + groupID), callback);
    }

    /** Stores a message for the signed-in user only, without sending it; sender may be the other user. */
    public void insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        insert(msg, args("msg", msg, "to", userID, "sender", sender, "local", true), callback);
    }

    public void insertGroupMessageToLocalStorage(V2TIMMessage msg, String groupID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        insert(msg, args("msg", msg, "groupID", groupID, "sender", sender, "local", true), callback);
    }

    private static void insert(V2TIMMessage msg, java.util.Map<String, Object> body, V2TIMValueCallback<V2TIMMessage> callback) {
        call("send", body, V2TIMMessage.class, V2TIMManager.<V2TIMMessage, V2TIMMessage>then(callback, stored -> {
            absorb(msg, stored);
            msg.self = stored.self;
            msg.groupID = stored.groupID;
            msg.userID = stored.userID;
            return msg;
        }));
    }

    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        List<String> ids = new ArrayList<>();
        for (String id : userIDList) ids.add("c2c_" + id);
        call("recvOpt", args("ids", ids, "opt", opt), callback);
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        call("recvOpt", args("ids", List.of("group_" + groupID), "opt", opt), callback);
    }

    /** Text search, newest first; pages by searchCursor/searchCount, or by pageIndex/pageSize. */
    public void searchCloudMessages(V2TIMMessageSearchParam param, V2TIMValueCallback<V2TIMMessageSearchResult> callback) {
        String conversation = param.conversationID;
        if (conversation == null && param.groupIDList != null && param.groupIDList.size() == 1) conversation = "group_" + param.groupIDList.get(0);
        int count = param.searchCount > 0 ? param.searchCount : param.pageSize > 0 ? param.pageSize : 20;
        int offset = param.searchCursor != null && !param.searchCursor.isEmpty() ? Integer.parseInt(param.searchCursor) : param.pageIndex * count;
        call("search", args("conversationID", conversation, "keywords", param.keywordList == null ? List.of() : param.keywordList,
                "offset", offset, "count", count), V2TIMMessageSearchResult.class, callback);
    }

    public void searchLocalMessages(V2TIMMessageSearchParam param, V2TIMValueCallback<V2TIMMessageSearchResult> callback) {
        // This stub searches the server exactly as searchCloudMessages does, while the SDK's
        // searchLocalMessages searches the messages stored on the device.
        searchCloudMessages(param, callback);
    }

    public void searchMessages(V2TIMMessageSearchParam param, V2TIMValueCallback<V2TIMMessageSearchResult> callback) {
        searchCloudMessages(param, callback);
    }
}
