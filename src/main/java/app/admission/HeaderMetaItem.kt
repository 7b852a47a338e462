package app.admission

import androidx.compose.ui.unit.Dp

/**
 * 头部键值对展示项。
 */
data class HeaderMetaItem(
    val label: String,
    val value: String,
    val labelWidth: Dp? = null,
)
