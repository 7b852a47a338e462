/*
 * Describes one interaction on a wish, with its type, content, times and user, in mutable fields;
 * only anonymityFlag and author must be passed.
 */
package com.renvator.will.data.model

import androidx.annotation.Keep
import com.renvator.module_common.data.response.OtherUserInfoResponse

@Keep
data class WillActionInfo(
    var anonymityFlag: String?,
    var author: Boolean?,
    var content: String? = null ,
    var createTime: String? = null,
    var formatCreateTime: String? = null,
    var interactionId: String? = null,
    var interactionType: String? = null ,
    var user: OtherUserInfoResponse? = null,
    var wishId: String? = null,
    var track : Int? = null) {

    /**
     * Only the exact string "1" counts as anonymous; null, "0" or " 1" all give false.
     */
    fun isAnonymous() : Boolean = anonymityFlag =="1"
}
