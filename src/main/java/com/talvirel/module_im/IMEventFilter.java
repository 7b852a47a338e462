/*
 * Contract for filtering pushed IM messages: implementations list the message types they handle
 * and decide whether a message is accepted or rejected.
 */
package com.talvirel.module_im;

import androidx.annotation.NonNull;

import app.chat.model.LAPushMessage;
import app.chat.type.MessageType;

import java.util.List;

public interface IMEventFilter {

    /**
     * 接受过哪些类型的数据
     */
    @NonNull
    List<MessageType> getItems();

    /**
     * 接受指定类型的事件
     */
    boolean accepts(@NonNull LAPushMessage item);

    /**
     * 是否拒绝该消息
     */
    boolean rejects(@NonNull LAPushMessage item);
}
