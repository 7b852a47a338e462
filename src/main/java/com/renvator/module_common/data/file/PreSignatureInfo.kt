/*
 * Describes a file before it is signed for upload: extension, size, hash, content type, scene and
 * bizId. The size property reads width and height from the extInfo JSON string.
 */
package com.renvator.module_common.data.file

import android.util.Size
import androidx.annotation.Keep
import com.blankj.utilcode.util.GsonUtils

@Keep
data class PreSignatureInfo(
    var extension: String? = null,
    var index: Int? = 0,
    var type: String? = null,
    var fileSize: Long? = null,
    var contentType: String? = null,
    var original: String? = null,
    var hash: String? = null,
    var extInfo:String ?=null,
    var scene: String? = null,
    var bizId: String? = null,
){
    /**
     * 从 extInfo 的 JSON 中解析宽高，无法解析时为 0
     */
    val size:Size get() {
        // A null or empty extInfo gives Size(0, 0) without parsing.
        val str = extInfo?:return Size(0,0)
        if (str.isEmpty()) return Size(0,0)
        val obj = GsonUtils.fromJson(this.extInfo,PreExtInfo::class.java)?:return Size(0,0)
        val width = obj.width
        val height = obj.height
        // A missing width or height becomes 0, so {"width":"640"} gives Size(640, 0).
        return Size(width?.toInt()?:0,height?.toInt()?:0)
    }
}
