package com.renvator.module_common.data.response

import androidx.annotation.Keep

/**
 * 文件上传进度的数据模型
 */
@Keep
data class UploadProgress(
    val filePath: String,  // 文件路径
    val progress: Int,     // 进度值
    val isMultiUpload: Boolean = false, // 是否为多文件上传中的一个
    val currentIndex: Int = 0,        // 当前上传的索引（从0开始）
    val totalCount: Int = 1           // 总文件数量
)
