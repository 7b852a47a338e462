package com.renvator.module_mesg.model.response.assistant

import androidx.annotation.Keep
import com.blankj.utilcode.util.GsonUtils

@Keep
data class LAMessageItem(
    val user: LAUserInfo,
    val occurTime: String,
    val route: String?,
    val routeInfo: String,
    val messageType: String,
    val messageId: Long,
    val title: String,
    val content: String,
    val otherData: String?,
    val createTime: String,
) {
    // Falls back to parsing the action from the JSON in otherData when none is set
    var action: LAMsgAction? = null
        get() = field ?: GsonUtils.fromJson(otherData, LAMsgAction::class.java)
        /**
         * The field is never assigned within this class, so every read parses otherData again and
         * yields a new object.
         */
        private set
}
