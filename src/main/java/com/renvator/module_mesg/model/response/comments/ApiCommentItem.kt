/*
 * Models one post for display, exposing status checks against postValid and postDelete and a video
 * check that hands itemType to DanmakuManager.
 */
package com.renvator.module_mesg.model.response.comments

import app.model.DanmakuManager
import androidx.annotation.Keep
import com.renvator.module_common.data.response.FileSceneInfoResponse

@Keep
data class ApiCommentItem(
    val itemId: String? = null,//帖子ID
    val itemType: String? = null,//帖子类型
    val userId: String? = null,//帖子的创建者
    val title: String?,//帖子标题
    val content: String?,//帖子内容
    val status: Int? = 0,// 帖子状态
    val anonymityFlag: String?, //是否匿名
    var isLike: Boolean? = false, // 是否点过赞
    var image: FileSceneInfoResponse? = null // 图片信息
) {

    /**
     * 是否帖子有效状态
     */
    fun isPostValid(): Boolean {
        // status defaults to 0, but an explicit null equals neither check's value unless that
        // value is itself null.
        return postValid == this.status
    }

    /**
     * 是否帖子删除状态
     * @return 是 否
     */
    fun isPostDelete(): Boolean {
        return postDelete == this.status
    }

    /**
     * 是否帖子为视频
     */
    fun isPostVideo():Boolean{
        return DanmakuManager.isVideoType(itemType)
    }

    /**
     * 是否有视频
     */
    fun isHasVideo():Boolean{
        // Gives the same result as isPostVideo, with no separate look at image or content.
        return isPostVideo()
    }
}
