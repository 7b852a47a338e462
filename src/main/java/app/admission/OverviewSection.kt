/*
 * Renders a school's overview card: a title, then up to three optional fields in a fixed order
 * (tuition, curriculum, residency requirement), each shown only when it has content. A divider is
 * drawn only between fields that actually appear. Tuition goes to a private helper that chooses a
 * full-width single card or a scrolling card by item count. Two previews cover the full model and
 * the one-tuition case.
 */
package app.admission

import app.school.model.SchoolOverviewModel
import app.school.model.TuitionItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.school.ui.SchoolColors
import school.ui.widgets.SectionTitle
import school.ui.widgets.TuitionScrollCard
import school.ui.widgets.VerticalFieldBlock
import school.ui.widgets.SectionDivider
import school.ui.widgets.WhiteCardSection
import school.ui.widgets.TuitionGridCardSized

@Composable
fun OverviewSection(
    overview: SchoolOverviewModel,
    modifier: Modifier = Modifier
) {
    WhiteCardSection(modifier = modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
            SectionTitle(title = "概览")

            // These flags are computed once so each later field can tell whether an earlier field
            // was drawn and needs a divider above it.
            val hasTuition = overview.tuitionItems.isNotEmpty()
            val hasCurriculum = overview.curriculum.isNotEmpty()

            if (hasTuition) {
                TuitionField(overview.tuitionItems)
            }
            if (hasCurriculum) {
                // With no tuition, the curriculum sits directly under the title with no divider.
                // Entries are joined with the enumeration comma, for example IB、A-Level、AP.
                if (hasTuition) SectionDivider()
                VerticalFieldBlock(
                    label = "课程体系",
                    value = overview.curriculum.joinToString("、")
                )
            }
            // A null, empty or whitespace-only requirement counts as absent, and surrounding
            // whitespace is trimmed before display.
            val residency = overview.residencyRequirement?.trim()?.takeIf { it.isNotEmpty() }
            if (residency != null) {
                // The divider is needed if either earlier field was shown, so no divider ever sits
                // directly under the title.
                if (hasTuition || hasCurriculum) {
                    SectionDivider()
                }
                VerticalFieldBlock(label = "户籍要求", value = residency)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun OverviewSectionPreview() {
    OverviewSection(
        overview = SchoolOverviewModel(
            tuitionItems = listOf(
                TuitionItem(levelLabel = "学前", amountText = "3-5万/年"),
                TuitionItem(levelLabel = "小学", amountText = "8-12万/年")
            ),
            curriculum = listOf("IB", "A-Level", "AP"),
            residencyRequirement = "无户籍要求"
        )
    )
}

/** 仅有一条学费时的预览 */
@Preview(showBackground = true)
@Composable
private fun OverviewSectionTuitionOnlyPreview() {
    // Only tuition is given and the other fields keep their defaults, so this shows the
    // single-item branch with no dividers.
    OverviewSection(
        overview = SchoolOverviewModel(
            tuitionItems = listOf(TuitionItem(levelLabel = "全学段", amountText = "18万/年"))
        )
    )
}

/**
 * 学费：1 条时满宽展示该项；否则用 TuitionScrollCard 展示全部。
 */
@Composable
private fun TuitionField(tuitionList: List<TuitionItem>) {
    // The caller only passes a non-empty list, so the else branch always handles two or more
    // items.
    if (tuitionList.size == 1) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "学费",
                color = SchoolColors.tertiaryText,
                fontSize = 14.sp
            )
            TuitionGridCardSized(
                item = tuitionList.first(),
                levelFontSize = 16.sp,
                amountFontSize = 10.sp
            )
        }
    } else {
        // These are emitted straight into the caller's Column, which has zero spacing, so the top
        // padding provides the gap above the label.
        Text(
            text = "学费",
            color = SchoolColors.tertiaryText,
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 8.dp)
        )
        TuitionScrollCard(items = tuitionList)
    }
}
