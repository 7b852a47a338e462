/*
 * Renders a school header card: a logo beside the school name and an optional English name,
 * followed by up to three label and value rows. HeaderSection asks buildMetaItems for the rows.
 * buildMetaItems turns the model's founded year, grade range and school type into items and drops
 * any that are missing, blank or not positive. HeaderMetaRows then lays out each item through
 * HeaderMetaRow. Two previews render the card, one with only the required fields and one with a
 * full sample.
 */
package app.admission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.school.model.SchoolHeaderModel

import com.renvator.module_common.ui.compose.CircleLogo
import com.renvator.school.ui.SchoolColors

import school.ui.widgets.WhiteCardSection

/**
 * 元信息行
 */
@Composable
fun HeaderMetaRow(labelText: String, valueText: String, labelWidth: Dp? = null) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // When labelWidth is given, the label gets that fixed width, so rows passing the same
        // width line up their values. The label stays on one line and is clipped, not ellipsized.
        Text(
            text = labelText,
            modifier = if (labelWidth != null) Modifier.width(labelWidth) else Modifier,
            color = SchoolColors.tertiaryText,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Clip
        )
        // weight(1f) gives the value all the width left after the label. It has no maxLines, so a
        // long value wraps downward under the top-aligned label.
        Text(
            text = valueText,
            modifier = Modifier.weight(1f),
            color = SchoolColors.primaryText,
            fontSize = 14.sp
        )
    }
}

/**
 * 渲染一组元信息行
 */
@Composable
fun HeaderMetaRows(items: List<HeaderMetaItem>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Items are drawn in list order, so the order built in buildMetaItems is the display
        // order.
        items.forEach { item ->
            HeaderMetaRow(item.label, item.value, item.labelWidth)
        }
    }
}

/**
 * 头部区域
 */
@Composable
fun HeaderSection(header: SchoolHeaderModel, modifier: Modifier = Modifier) {
    // The items are rebuilt from header on every recomposition. An empty list means the meta block
    // is left out.
    val metaItems = buildMetaItems(header)

    WhiteCardSection(
        modifier = modifier,
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // 主行：Logo + 学校信息
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The fallback character is the first non-whitespace character of the name.
                    // For example, "  示例学校" gives '示', and a blank name gives a space.
                    val firstChar = header.name.trim().firstOrNull() ?: ' '
                    CircleLogo(
                        imageUrl = header.logoUrl,
                        character = firstChar,
                        logoSize = 40.dp,
                        textSize = 18.sp,
                        shape = RoundedCornerShape(3.dp),
                        backgroundColor = SchoolColors.bgCard
                    )

                    // weight(1f) gives this text column the width left beside the 40.dp logo and
                    // the 16.dp gap.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = header.name,
                            color = SchoolColors.primaryText,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // The English name shows only when it is non-null and not blank. A value
                        // with surrounding spaces is shown untrimmed.
                        header.nameEN?.takeIf { it.isNotBlank() }?.let { enName ->
                            Text(
                                text = enName,
                                color = SchoolColors.tertiaryText,
                                fontSize = 14.sp
                            )
                        }
                    }
                }

                // 元信息详情
                if (metaItems.isNotEmpty()) {
                    // Calling this only when items exist avoids adding an empty child, which would
                    // still get the outer column's 8.dp spacing.
                    HeaderMetaRows(metaItems)
                }
            }
        }
    )
}

/**
 * 仅保留必要字段的预览
 */
@Preview(name = "Header - 仅必填", showBackground = true)
@Composable
fun HeaderSectionMinimalPreview() {
    // This sample has no logoUrl, nameEN or meta fields, so only the name row and the logo with
    // '示' render.
    val minimalHeader = SchoolHeaderModel(
        campusImage = "",
        name = "示例学校"
    )
    HeaderSection(header = minimalHeader)
}

/**
 * 提供 Android Studio 预览
 */
@Preview(showBackground = true)
@Composable
fun HeaderSectionPreview() {
    // This sample yields three meta rows: 建校年份 "1998年", 学段 with the grade list, and 办学性质 "国际学校".
    val sample = SchoolHeaderModel(
        campusImage = "https://example.com/campus.jpg",
        name = "北京xx国际学校",
        nameEN = "Beijing XX International School",
        foundedYear = 1998,
        gradeRange = "幼儿园、小学、初中、高中",
        gradeYears = "1-12年级",
        schoolType = "国际学校",
        logoUrl = "https://example.com/logo.jpg"
    )
    HeaderSection(header = sample)
}

/**
 * 构造"建校年份"
 */
private fun getEstablishedYearText(header: SchoolHeaderModel): String? {
    // A null year or one of 0 or less gives null, so that row is dropped. For example, 1998
    // becomes "1998年".
    return header.foundedYear?.takeIf { it > 0 }?.let { year ->
        "${year}年"
    }
}

/**
 * 构造元信息列表
 */
private fun buildMetaItems(header: SchoolHeaderModel): List<HeaderMetaItem> {
    val establishedYearText = getEstablishedYearText(header)
    // A null, empty or whitespace-only grade range is dropped. This row passes no labelWidth, so
    // its label keeps its natural width.
    val gradeRangeText = header.gradeRange?.trim()?.takeIf { it.isNotEmpty() }
    val natureText = getNatureText(header)

    // listOfNotNull drops the null entries and keeps the order year, grade, nature. For example,
    // with only schoolType set, the list has one item.
    return listOfNotNull(
        establishedYearText?.let { yearText ->
            HeaderMetaItem(label = "建校年份", value = yearText, labelWidth = 64.dp)
        },
        gradeRangeText?.let { gradeText ->
            HeaderMetaItem(label = "学段", value = gradeText)
        },
        natureText?.let { natureText ->
            HeaderMetaItem(label = "办学性质", value = natureText, labelWidth = 64.dp)
        }
    )
}

/**
 * 提取"办学性质"
 */
private fun getNatureText(header: SchoolHeaderModel): String? {
    // The trimmed type is returned early when non-empty; otherwise execution falls through to
    // null.
    header.schoolType?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
    return null
}
