package app.view.ext

import android.text.Spanned

/**
 * 数据模型
 */
data class GroupParseResult(
    val groupName: String,
    val groupTip: Spanned,
    val groupId: String,
    val groupUrl: String
)
