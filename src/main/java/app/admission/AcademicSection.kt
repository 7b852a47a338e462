/*
 * Renders the academic and admissions card: a title, up to three key-value groups that hide blank
 * values, an optional admission statistics panel and an optional pill button. A local flag,
 * shownPriorRow, records whether any earlier group was drawn, so a SectionDivider goes only
 * between groups and never above the first one. The button appears only when offerEntry is
 * non-null. Tapping it calls onOfferEntryTap with no arguments, so the caller must resolve the
 * entry itself. Two previews cover the fully populated case and the partial case.
 */
package app.admission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import app.school.model.AdmissionStats
import app.school.model.Destination
import app.school.model.OfferEntry
import app.school.model.SchoolAcademicModel
import com.renvator.school.ui.SchoolColors
import school.ui.widgets.SectionTitle
import school.ui.widgets.StatsPanel
import school.ui.widgets.VerticalFieldBlock
import school.ui.widgets.SectionDivider
import school.ui.widgets.TwoColFieldRow
import school.ui.widgets.WhiteCardSection

/**
 * 「学术与升学」区块 —— 键值字段 + 升学统计 + 圆角操作按钮（点击回调 onOfferEntryTap）。
 */
@Composable
fun AcademicSection(
    academic: SchoolAcademicModel,
    onOfferEntryTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // 外壳交给 [WhiteCardSection]
    WhiteCardSection(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionTitle("学术与升学")

            // 键值块：空白字段不显示；前面已有内容时先加分隔线。
            var shownPriorRow = false
            // takeUnless with isNullOrBlank turns empty or whitespace-only text into null, so a
            // value like "  " is hidden exactly like a missing one.
            val lang = academic.teachingLanguage.takeUnless { it.isNullOrBlank() }
            if (lang != null) {
                VerticalFieldBlock("授课语言", lang)
                shownPriorRow = true
            }
            val classSize = academic.classSize.takeUnless { it.isNullOrBlank() }
            val gaokao = academic.hasGaokao.takeUnless { it.isNullOrBlank() }
            // The row appears when either side has a value; the absent side reaches TwoColFieldRow
            // as null.
            if (classSize != null || gaokao != null) {
                if (shownPriorRow) SectionDivider(modifier = Modifier.padding(bottom = 8.dp))
                // For example, classSize "14-20人" with a blank hasGaokao still shows the row, with
                // the 学籍情况 side passed as null.
                TwoColFieldRow("班级规模", classSize, "学籍情况", gaokao)
                shownPriorRow = true
            }
            val tsRatio = academic.teacherStudentRatio.takeUnless { it.isNullOrBlank() }
            val foreignRatio = academic.foreignTeacherRatio.takeUnless { it.isNullOrBlank() }
            // The same either-side rule applies here, and the divider is added only if the
            // language block or class-size row was already drawn.
            if (tsRatio != null || foreignRatio != null) {
                if (shownPriorRow) SectionDivider(modifier = Modifier.padding(vertical = 8.dp))
                TwoColFieldRow("师生比", tsRatio, "中外教比", foreignRatio)
                shownPriorRow = true
            }

            // 升学统计
            academic.admissionResults?.let { stats ->
                if (shownPriorRow) SectionDivider(modifier = Modifier.padding(vertical = 8.dp))
                // The whole AdmissionStats object is handed over as is; a non-null value is shown
                // even if its destinations list is empty.
                StatsPanel(data = stats)
            }

            // 操作按钮：offerEntry 非空才显示。
            if (academic.offerEntry != null) {
                // A fixed 16dp gap is used here instead of a divider, so the flag is not
                // consulted.
                Spacer(Modifier.height(16.dp))
                OfferRankButton(onClick = onOfferEntryTap)
            }
        }
    }
}

/**
 * A full-width, 48dp tall yellow pill. The 999dp corner radius exceeds half the height, so both
 * ends become fully rounded.
 */
@Composable
internal fun OfferRankButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(SchoolColors.accentYellow)
            .clickable(onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "查看完整Offer榜单",
            color = SchoolColors.primaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AcademicSectionPreview() {
    // Every field is filled, so the divider logic runs through all three field groups, then the
    // stats panel and the button.
    AcademicSection(
        academic = SchoolAcademicModel(
            teachingLanguage = "英语",
            classSize = "14-20人",
            hasGaokao = "无",
            teacherStudentRatio = "1:14-20",
            foreignTeacherRatio = "88",
            admissionResults = AdmissionStats(
                totalGraduates = 120,
                destinations = listOf(
                    Destination("美", 109),
                    Destination("加", 22),
                    Destination("英", 19),
                ),
            ),
            offerEntry = OfferEntry(route = "", rankingSchoolId = 1001L),
        ),
        onOfferEntryTap = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun AcademicSectionWithoutStatsPreview() {
    // Only two fields are passed and the rest take the model's defaults; the language block is
    // drawn first, so a divider precedes the class-size row.
    AcademicSection(
        academic = SchoolAcademicModel(
            teachingLanguage = "全英文",
            classSize = "18 人/班",
        ),
        onOfferEntryTap = {},
    )
}
