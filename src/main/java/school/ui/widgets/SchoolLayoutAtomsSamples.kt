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

    /**
     * Content lambdas stay separate so each sample can be shown bare or wrapped in a card.
     */
    val wrapCardLambda: @Composable () -> Unit = {
        whiteCardSection(content = cardTextLambda)
    }

    /**
     * The second pair's value is passed positionally as null, so this sample shows the row with
     * one value missing.
     */
    val dateLambda: @Composable () -> Unit = {
        twoColumnRow(title = "入学时间", value = "2025-09-01", "招生截止时间", null)
    }

    val wrapDateLambda: @Composable () -> Unit = {
        whiteCardSection(content = dateLambda)
    }

    // ==================== creamContainer ====================

    val containerTextLambda: @Composable () -> Unit = {
        Text("淡黄色容器内可放任意子组件", color = SchoolColors.primaryText)
    }

    // ==================== box / column / row 使用示例 ====================

    val boxLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(12.dp)) {
            creamContainer(content = containerTextLambda)
        }
    }

    val columnLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(12.dp)) {
            // spacedBy puts 12dp only between banners; the outer gap comes from the Box padding.
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Leaves out badge and active, so this banner shows their default values.
                creamBanner(
                    text = "获取真题/模拟卷/解析",
                    onClick = {},
                    subtitle = "学校专属备考资料开放中"
                )
                creamBanner(
                    text = "近期学校活动",
                    onClick = {},
                    subtitle = "精彩活动持续更新",
                    badge = "报名中",
                    active = true
                )
                // Same text as the banner above with active set to false, so the two render side
                // by side in their active and inactive states.
                creamBanner(
                    text = "近期学校活动",
                    onClick = {},
                    subtitle = "已结束的活动也展示",
                    badge = "活动结束",
                    active = false
                )
            }
        }
    }

    val rowLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                activityStatusBadge(statusCategory = "报名中", isActive = true)
                activityStatusBadge(statusCategory = "报名暂停", isActive = false)
                activityStatusBadge(statusCategory = "活动结束", isActive = false)
            }
        }
    }
}
