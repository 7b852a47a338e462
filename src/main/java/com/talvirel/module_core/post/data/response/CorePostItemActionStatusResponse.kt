/*
 * Parcelable flags for whether a post is liked, collected and followed; followStatus is a separate
 * string code that defaults to "0".
 */
package com.talvirel.module_core.post.data.response

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CorePostItemActionStatusResponse(
    /* 是否已点赞 */
    var likeStatus: Boolean? = false,
    /* 是否已收藏 */
    var collectStatus: Boolean? = false,
    /* 是否已关注 */
    var followerStatus: Boolean? = false,
    /* 关注用户状态 */
    var followStatus: String? = "0",
) : Parcelable
