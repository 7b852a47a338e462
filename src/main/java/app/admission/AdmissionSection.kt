/*
 * Builds a Compose admission section from a SchoolAdmissionModel. If the model reports itself
 * empty, nothing is drawn. Otherwise it shows a heading, an exam block with one card per grade
 * entry if there are any, a registration-plan block with one card per plan if there are any, and a
 * materials banner that forwards taps to onMaterialsTap. Both blocks use the same nesting: a cream
 * container holding a title, then white sub cards from WhiteSubCard. Plan cards get their title
 * and optional transfer row from planTitle and acceptsTransferLabel.
 */
package app.admission

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.school.model.GradeAssessment
import app.school.model.OpenDayEntry
import app.school.model.RegistrationPlan
import app.school.model.SchoolAdmissionModel
import app.school.model.SubjectType

import com.renvator.school.R
import com.renvator.school.ui.SchoolColors

import school.ui.widgets.CreamBanner
import school.ui.widgets.CreamContainer
import school.ui.widgets.SectionDivider
import school.ui.widgets.WhiteCardSection

/**
 * 招生与入学：上下两组（各自一张浅米外框 + 内层白色卡片）
 *   - 考试信息：标题行 + 米色外框 + 每个年级一张 GradeAssessmentCard
 *   - 最新招生计划：标题行 + 米色外框 + 每个计划一张 RegistrationPlanCard
 * 末尾是备考资料 Banner。
 */
@Composable
fun AdmissionSection(
    admission: SchoolAdmissionModel,
    /** 点击备考资料 Banner 的回调 */
    onMaterialsTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early emits no composable at all, so the white card and the banner are skipped
    // too. The model's isEmpty decides what counts as empty.
    if (admission.isEmpty) return

    WhiteCardSection(modifier) {
        Column {
            Text(
                text = "招生与入学",
                color = SchoolColors.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // The 12dp gap under the heading is fixed. The gaps after each block sit inside that
            // block's if, so a skipped block leaves no extra space.
            Spacer(Modifier.height(12.dp))

            // ── ① 考试信息 ──
            if (admission.examsByGrade.isNotEmpty()) {
                CreamContainer {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            text = "考试信息",
                            color = SchoolColors.primaryText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        // Cards are drawn in list order. spacedBy puts 8dp between the title and
                        // each card, but not after the last one.
                        admission.examsByGrade.forEach { grade ->
                            GradeAssessmentCard(grade)
                        }
                    }
                }
                // This spacer separates the exam block from whatever follows, either the plan
                // block or the banner.
                Spacer(Modifier.height(12.dp))
            }

            // ── ② 最新招生计划 ──
            if (admission.registrationPlans.isNotEmpty()) {
                // The whole list goes to the container, which adds its own "最新招生计划" title above
                // the cards.
                RegistrationPlanContainer(admission.registrationPlans)
                Spacer(Modifier.height(12.dp))
            }

            // ── 米色 Banner：获取真题/模拟卷/解析 ──
            CreamBanner(
                title = "获取真题/模拟卷/解析",
                subtitle = "学校专属备考资料开放中",
                trailing = "前往查看",
                onClick = onMaterialsTap,
            )
        }
    }
}

/**
 * Draws one grade entry as a white sub card. Only gradeRange and the subject names appear; the
 * subject column is left out entirely when the list is empty.
 */
@Composable
fun GradeAssessmentCard(grade: GradeAssessment) {
    WhiteSubCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // 标题行：图标 + 年级
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_title_mark),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    text = grade.gradeRange,
                    color = SchoolColors.primaryText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            // 考试科目
            if (grade.subjects.isNotEmpty()) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "考试科目",
                        color = Color(0xFF666666),
                        fontSize = 14.sp,
                    )
                    // Subject names are joined with the Chinese enumeration comma. For example,
                    // the preview's two subjects become "学生面试、语言测试".
                    Text(
                        text = grade.subjects.joinToString("、") { it.name },
                        color = SchoolColors.primaryText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

        }
    }
}

// ── 最新招生计划 ──
//
// 每张 plan 一个独立白卡。标题 = plan.periodText；
// 字段 = 招生年级（必填）/ 是否接受插班（有值才渲染）/ 招生截止时间（有值才渲染）。

@Composable
fun RegistrationPlanHeader(title: String) {
    // The fixed 24dp height keeps plan titles the same height whatever the text. The 16dp icon is
    // centred vertically inside that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_title_mark),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Text(
            text = title,
            color = SchoolColors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}

/**
 * Label above value, with a 48dp minimum height so rows line up across cards. Callers may pass
 * null or blank values.
 */
@Composable
fun RegistrationPlanInfoRow(
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = label,
            color = SchoolColors.tertiaryText,
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(4.dp))
        // Null, empty or whitespace-only values show an em dash instead of an empty line. For
        // example, "  " renders as "—".
        Text(
            text = value?.takeIf { it.isNotBlank() } ?: "—",
            color = SchoolColors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Picks the card title in this order: a non-blank periodText, then the rolling label when mode
 * equals "ROLLING" in any case, then the generic label. For example, null periodText with mode
 * "rolling" gives "全年滚动招生".
 */
fun planTitle(plan: RegistrationPlan): String {
    val pl = plan.periodText
    if (!pl.isNullOrBlank()) return pl
    if (plan.mode.equals("ROLLING", ignoreCase = true)) return "全年滚动招生"
    return "招生计划"
}

/**
 * Maps the three-state flag to display text. Null means no answer, and RegistrationPlanCard then
 * drops the row rather than showing the dash.
 */
fun acceptsTransferLabel(plan: RegistrationPlan): String? = when (plan.acceptsTransfer) {
    true -> "接受"
    false -> "不接受"
    null -> null
}

/**
 * Same layout as the exam block: a title and then one card per plan with 8dp gaps. It is only
 * called with a non-empty list.
 */
@Composable
fun RegistrationPlanContainer(plans: List<RegistrationPlan>) {
    CreamContainer {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = "最新招生计划",
                color = SchoolColors.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            plans.forEach { plan ->
                RegistrationPlanCard(plan)
            }
        }
    }
}

/**
 * Renders one plan. The grade row always appears, falling back to the dash if blank. The transfer
 * and deadline rows appear only for FIXED plans and only when they have a value.
 */
@Composable
fun RegistrationPlanCard(plan: RegistrationPlan) {
    // The match ignores case, so "fixed" also counts. Any other mode, ROLLING included, gets only
    // the title and grade row.
    val isFixed = plan.mode.equals("FIXED", ignoreCase = true)
    val acceptsLabel = acceptsTransferLabel(plan)
    // 空白截止日视为没有 → 渲染层整行跳过。
    val deadline = plan.endDate?.trim()?.takeIf { it.isNotEmpty() }

    // Trimming before the emptiness check means an endDate of only spaces is treated as absent,
    // and its row is skipped.
    WhiteSubCard {
        Column(modifier = Modifier.fillMaxWidth()) {
            // 计划标题独占顶行。
            RegistrationPlanHeader(title = planTitle(plan))
            Spacer(Modifier.height(8.dp))

            // 招生年级（必填）
            RegistrationPlanInfoRow(
                label = "招生年级",
                value = plan.gradeRange,
            )
            // Each optional row brings its own divider, so a divider never shows without a row
            // under it. For the preview plan (FIXED, acceptsTransfer false, endDate set), this
            // gives three rows separated by two dividers, with the middle row reading "不接受".
            if (isFixed) {
                // 是否接受插班（仅固定招生有）
                if (acceptsLabel != null) {
                    SectionDivider()
                    RegistrationPlanInfoRow(
                        label = "是否接受插班",
                        value = acceptsLabel,
                    )
                }
                // 招生截止时间（仅固定招生有）
                if (deadline != null) {
                    SectionDivider()
                    RegistrationPlanInfoRow(
                        label = "招生截止时间",
                        value = deadline,
                    )
                }
            }
        }
    }
}

// ── 通用白色子卡 ──

@Composable
fun WhiteSubCard(content: @Composable () -> Unit) {
    // clip runs before background so the white fill follows the 10dp rounded corners. padding
    // comes after background, so the 10dp inset is inside the white area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(SchoolColors.bgWhite)
            .padding(10.dp),
    ) {
        content()
    }
}

// ── Previews ──

@Preview(showBackground = true)
@Composable
fun AdmissionSectionPreview() {
    // Full sample: two grade entries, one with two subjects and one with one, plus one FIXED plan
    // that has both optional rows, so every branch of the card layout shows.
    AdmissionSection(
        admission = SchoolAdmissionModel(
            examsByGrade = listOf(
                GradeAssessment(
                    gradeRange = "Pre K-G1",
                    subjects = listOf(
                        SubjectType(category = "interview", name = "学生面试"),
                        SubjectType(category = "written", name = "语言测试"),
                    ),
                    mode = "appointment",
                    format = "offline",
                    notes = "需提前预约",
                ),
                GradeAssessment(
                    gradeRange = "G2-G5",
                    subjects = listOf(
                        SubjectType(category = "written", name = "笔试"),
                    ),
                    mode = "unified",
                    format = "offline",
                ),
            ),
            registrationPlans = listOf(
                RegistrationPlan(
                    gradeRange = "Pre K-G12",
                    periodText = "2026秋招",
                    mode = "FIXED",
                    endDate = "2026-02-28",
                    acceptsTransfer = false,
                ),
            ),
            openDayEntries = listOf(
                OpenDayEntry(eventType = "open_house", eventMonth = "2026-03", specificDates = "2026/03/21", requiresReservation = true),
            ),
            hasEnrollments = true,
        ),
        onMaterialsTap = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AdmissionSectionMinimalPreview() {
    // Sample with only registrationPlans given. The ROLLING plan shows only its periodText title
    // and grade row, with no divider below.
    AdmissionSection(
        admission = SchoolAdmissionModel(
            registrationPlans = listOf(
                RegistrationPlan(gradeRange = "G6-G9", periodText = "全年滚动招生", mode = "ROLLING"),
            ),
            hasEnrollments = false,
        ),
        onMaterialsTap = {},
    )
}
