package com.talvirel.module_im;

import androidx.annotation.NonNull;

import app.chat.model.ChatMessage;

/**
 * Message events: a revocation passes only the message ID, every other event passes the full
 * message object.
 */
public interface MessageListener {
    /**
     * 撤回消息
     *
     * @param messageId 消息ID
     */
    void onRecvMessageRevoked(@NonNull String messageId);  // 撤回消息处理

    /**
     * 消息有更新
     *
     * @param chatMessage 消息对象
     */
    void onMessageChanged(@NonNull ChatMessage chatMessage);  // 消息变更

    /**
     * 删除消息
     *
     * @param chatMessage 消息对象
     */
    void onMessageDeleted(@NonNull ChatMessage chatMessage);  // 消息删除

    /**
     * 收到新消息
     *
     * @param chatMessage 消息对象
     */
    void onMessageReceived(@NonNull ChatMessage chatMessage);  // 消息接收
}
