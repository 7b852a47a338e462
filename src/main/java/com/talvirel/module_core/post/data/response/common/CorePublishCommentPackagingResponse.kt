/*
 * Pairs a published comment's result with its attachment info; either part may be null if the
 * response omits it.
 */
package com.talvirel.module_core.post.data.response.common

import androidx.annotation.Keep
import com.renvator.module_common.data.response.FileSceneInfoResponse

@Keep
data class CorePublishCommentPackagingResponse(
    // 评论数据
    val publishCommentResultDTO: CorePublishCommentResultResponse? = null,
    // 附件数据
    val fileSceneInfoResponse: FileSceneInfoResponse? = null,
)
