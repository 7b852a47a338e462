/*
 * Draws one tappable rounded card for a Circle, with a 48dp logo, the circle name, a line of fan
 * and member counts, and content the caller supplies below. Values from the Circle model go into
 * CircleLogo and Text. The caller adds its own composables through RowScope and ColumnScope
 * lambdas. rowItemBAtEnd decides where rowItemLambdaB goes, and only one of the two opposite
 * checks on it calls the lambda. The function keeps no state of its own.
 */
package com.renvator.module_common.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import com.renvator.module_common.data.response.Circle
import ui.theme.AppColors

/**
 * 通用圈子列表项组件，展示圈子信息（头像、名称、粉丝数和圈友数）
 *
 * 圈头像(Logo)宽高为 48.dp，圆角为 6.dp
 *
 * @param circle 圈子数据模型
 * @param onItemClick 列表项点击事件
 *
 * @param rowItemLambdaA 圈子名称右边的部分
 * @param rowItemLambdaB 圈子名称Row右边的部分
 * @param rowItemBAtEnd 为 true 时 rowItemLambdaB 放在头像所在 Row 的最右边，否则放在圈子名称 Row 中
 * @param verticalPadding 列表项的垂直内边距
 *
 * @param imageScale logo缩放方式
 *
 * @param columnItemLambda 在圈子信息下面增加的内容
 */
@Composable
fun CommonCircleItem(
    circle: Circle,
    onItemClick: () -> Unit,
    rowItemLambdaA: @Composable (RowScope.() -> Unit) = {},
    rowItemLambdaB: @Composable (RowScope.() -> Unit) = {},
    rowItemBAtEnd: Boolean = false,
    verticalPadding: Dp = 12.dp,
    imageScale: ContentScale = ContentScale.Crop,
    columnItemLambda: @Composable (ColumnScope.() -> Unit) = {}
) {
    // Clip comes first, so the background and the click ripple stay inside the 10dp rounded
    // corners. Padding comes after clickable, so taps on the padding also count as clicks.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(AppColors.cardBackground())
            .clickable(onClick = onItemClick)
            .padding(
                horizontal = 12.dp,
                vertical = verticalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The border uses the same 6dp rounded shape passed as the logo's shape, so the
            // outline follows the logo's corners.
            CircleLogo(
                imageUrl = circle.circlePic,
                character = circle.headChar,
                logoSize = 48.dp,
                textSize = 20.sp,
                shape = RoundedCornerShape(6.dp),
                scale = imageScale,
                modifier = Modifier
                    .border(1.dp, color = Color(0xFFF5F5F5), shape = RoundedCornerShape(6.dp))
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives this column whatever width is left after the logo, the 8dp spacer
            // and any rowItemLambdaB placed at the end, so that end slot keeps its natural width.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 上面的 Row 是 圈名称 和 Action components
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 圈名称 Row 是 圈名称 和 rowItemLambdaA 的Row
                    Row(
                        modifier = Modifier
                            .weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, fill = false) lets the name take at most the remaining space
                        // without stretching. A short name keeps rowItemLambdaA right beside it,
                        // and a long name is cut with an ellipsis instead of pushing
                        // rowItemLambdaA out.
                        Text(
                            text = circle.name,
                            modifier = Modifier.weight(1f, fill = false),
                            color = AppColors.primaryText(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            overflow = TextOverflow.Ellipsis, // 溢出时显示省略号
                            softWrap = false,                // 禁止文本换行
                            maxLines = 1
                        )
                        rowItemLambdaA()
                    }
                    // The name Row before this has weight(1f), so rowItemLambdaB lands at the
                    // right edge of the name line and not beside the whole card.
                    if (!rowItemBAtEnd) {
                        rowItemLambdaB()
                    }
                }
                // 圈名称 Row 和 粉丝、圈友数之间的间距
                Spacer(Modifier.height(4.dp))
                // 圈子的粉丝、圈友数
                val fansText = circle.fansCount?.let { "粉丝 $it" } ?: ""
                // A null count becomes an empty string and is filtered out. For example, fansCount
                // = 12 with circleMateCount = null gives "粉丝 12", and adding circleMateCount = 3
                // gives "粉丝 12 | 圈友 3".
                val mateText = circle.circleMateCount?.let { "圈友 $it" } ?: ""
                // 过滤包含有效值的条目
                val details = listOf(fansText, mateText)
                    .filter { it.isNotEmpty() }
                    .joinToString(" | ")
                // When both counts are null, this Text is skipped, but the 4dp spacer above is
                // still laid out.
                if (details.isNotEmpty()) {
                    Text(
                        text = details,
                        color = AppColors.secondaryText(),
                        fontSize = 15.sp
                    )
                }
            }
            // This check is the opposite of the one inside the name Row, so rowItemLambdaB is
            // composed exactly once, either here or there.
            if (rowItemBAtEnd) {
                rowItemLambdaB()
            }
        }
        // 由调用方提供的额外内容
        columnItemLambda()
    }
}
