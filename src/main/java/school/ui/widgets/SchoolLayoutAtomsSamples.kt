/*
 * Holds composable lambdas that render sample content for the package's layout widgets. Plain
 * content lambdas are defined first and then passed as content to wrapper samples, so
 * wrapCardLambda and wrapDateLambda reuse cardTextLambda and dateLambda, and boxLambda reuses
 * containerTextLambda. The later samples pad a Box by 12dp and stack banners or badges with fixed
 * spacing to show each variant side by side.
 */
package school.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvator.school.ui.SchoolColors

// 布局组件的示例内容
object SchoolLayoutAtomsSamples {

    // ==================== whiteCardSection ====================

    val cardTextLambda: @Composable () -> Unit = {
        Text("卡片示例内容", color = SchoolColors.primaryText)
    }

    val wrapCardLambda: @Composable () -> Unit = {
        WhiteCardSection(content = cardTextLambda)
    }

    /**
     * rightValue is null, so this sample covers a row whose right field has a label but no value.
     */
    val dateLambda: @Composable () -> Unit = {
        TwoColFieldRow(leftLabel = "入学时间", leftValue = "2025-09-01", rightLabel = "招生截止时间", rightValue = null)
    }

    val wrapDateLambda: @Composable () -> Unit = {
        WhiteCardSection(content = dateLambda)
    }

    // ==================== CreamContainer ====================

    val containerTextLambda: @Composable () -> Unit = {
        Text("淡黄色容器内可放任意子组件", color = SchoolColors.primaryText)
    }

    // ==================== box / column / row 使用示例 ====================

    val boxLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(12.dp)) {
            // Passes the same lambda defined above, so changing containerTextLambda also changes
            // this sample.
            CreamContainer(content = containerTextLambda)
        }
    }

    val columnLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(12.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // No badge arguments are given; the next two banners add an active and an inactive
                // badge, covering all three cases.
                CreamBanner(
                    title = "获取真题/模拟卷/解析",
                    onClick = {},
                    subtitle = "学校专属备考资料开放中"
                )
                // onClick is empty in every banner sample, so tapping does nothing.
                CreamBanner(
                    title = "近期学校活动",
                    onClick = {},
                    subtitle = "精彩活动持续更新",
                    badgeLabel = "报名中",
                    badgeActive = true
                )
                CreamBanner(
                    title = "近期学校活动",
                    onClick = {},
                    subtitle = "已结束的活动也展示",
                    badgeLabel = "活动结束",
                    badgeActive = false
                )
            }
        }
    }

    val rowLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only the first badge is active; the other two are inactive with different
                // labels.
                ActivityStatusBadge(label = "报名中", active = true)
                ActivityStatusBadge(label = "报名暂停", active = false)
                ActivityStatusBadge(label = "活动结束", active = false)
            }
        }
    }
}
