/*
 * Draws an event's circle card: a tappable circle row with a follow pill, an optional strip of
 * wiki fields, and a footer with two entry buttons. EventCircleWikiCard stacks CircleRow,
 * WikiFieldsRow and WikiCardFooter. The circle row and the "去圈子" footer entry both call
 * onCircleClick, and the wiki strip and the "去百科" footer entry both call onWikiClick, so each
 * action has two tap targets. The follow pill's label, colours and enabled flag come from
 * followPillStyle, keyed on the circle's actionStatus string. Tuition values get mixed font sizes
 * from buildHighlightedText.
 */
package com.renvator.event.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvator.event.data.WikiField
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.ui.compose.CircleLogo

import app.compose.clickable
import app.compose.clickableWith

import ui.theme.AppColors
import ui.theme.AppTheme

/**
 * 活动专属的"圈子百科"卡片：圈子信息行、百科字段区与底部双入口。
 *
 * @param circle     圈子基本信息（logo、名称、粉丝数、圈友数、关注状态）
 * @param wikiFields 圈子百科字段，为空时不展示百科字段区
 */
@Composable
fun EventCircleWikiCard(
    circle: Circle,
    wikiFields: List<WikiField>,
    onCircleClick: () -> Unit,
    onFollowClick: () -> Unit,
    onWikiClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters. The first two paddings sit outside the clip and background, so
    // they act as an outer margin. The last padding sits inside, so it pads the content. The
    // caller's modifier is applied before all of them.
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(AppColors.cardBackground)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // 主区：圈子 + 百科，12dp 间距
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            CircleRow(
                circle = circle,
                onCircleClick = onCircleClick,
                onFollowClick = onFollowClick,
            )
            // With an empty list, the wiki strip is left out entirely, but the footer still shows
            // both entries.
            if (wikiFields.isNotEmpty()) {
                WikiFieldsRow(wikiFields, onWikiClick)
            }
        }
        // 底部双入口
        WikiCardFooter(
            onCircleClick = onCircleClick,
            onWikiClick = onWikiClick,
        )
    }
}

@Composable
private fun CircleRow(
    circle: Circle,
    onCircleClick: () -> Unit,
    onFollowClick: () -> Unit,
) {
    // The whole row is clickable and opens the circle. The follow pill inside it has its own click
    // handler, so taps on the pill reach onFollowClick instead.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onCircleClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircleLogo(
            imageUrl = circle.circlePic,
            character = circle.headChar,
            logoSize = 48.dp,
            textSize = 20.sp,
            shape = RoundedCornerShape(10.dp),
            scale = ContentScale.Fit,
            modifier = Modifier.border(1.dp, AppColors.surface, RoundedCornerShape(10.dp)),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = circle.name,
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A null count turns into an empty string, and the filter then drops it. With
            // fansCount 120 and circleMateCount null, the line reads "粉丝 120". With both null, the
            // list is empty, and the spacer and the second line are skipped.
            val parts = listOf(
                circle.fansCount?.let { "粉丝 $it" }.orEmpty(),
                circle.circleMateCount?.let { "圈友 $it" }.orEmpty(),
            ).filter { it.isNotEmpty() }
            if (parts.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = parts.joinToString(" | "),
                    color = AppColors.textSecondary,
                    fontSize = 15.sp,
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The pill is placed after a 12dp gap. The weighted name column takes all the remaining
        // width, so the pill stays at the row's right edge.
        EventCircleFollowPill(circle.actionStatus, onFollowClick)
    }
}

@Composable
fun EventCircleFollowPill(
    actionStatus: String?,
    onClick: () -> Unit,
) {
    // The style is recomputed from actionStatus on every recomposition, so a status change from
    // the caller updates the text, colours and enabled flag together.
    val style = followPillStyle(actionStatus)
    // A 999dp corner radius is larger than half of the 32dp height, so both ends of the pill are
    // fully rounded whatever its width.
    Box(
        modifier = Modifier
            .height(32.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(style.background)
            .clickableWith(style.enabled, onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = style.text,
            color = style.textColor,
            fontSize = style.fontSize,
            fontWeight = style.fontWeight,
        )
    }
}

@Composable
private fun WikiFieldsRow(
    wikiFields: List<WikiField>,
    onWikiClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .background(AppColors.surface)
            .clickable(onWikiClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every field column gets weight 1f, so n fields split the row width evenly, for example a
        // third each for three fields.
        wikiFields.forEach { field ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A null value is shown as an empty line, so the label still keeps its place under
                // it.
                val valueText = field.value.orEmpty()
                // Only the "tuition" code gets the mixed-size AnnotatedString. Its size comes from
                // the spans, so no fontSize is set here.
                if (field.code == "tuition") {
                    // 数值 16sp，前后文字 12sp
                    Text(
                        text = buildHighlightedText(valueText),
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.W500,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                } else {
                    Text(
                        text = valueText,
                        color = AppColors.textPrimary,
                        fontSize = if (field.code == "enrollment") 15.sp else 16.sp,
                        fontWeight = FontWeight.W500,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                Text(
                    text = field.label.orEmpty(),
                    color = AppColors.textLabel,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Composable
private fun WikiCardFooter(
    onCircleClick: () -> Unit,
    onWikiClick: () -> Unit,
) {
    // The two weighted entries share the width equally, and the 1dp divider takes a fixed slot
    // between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FooterEntry(
            text = "去圈子",
            onClick = onCircleClick,
            modifier = Modifier.weight(1f),
        )
        // 中间垂直分割线
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(24.dp)
                .background(AppColors.divider),
        )
        FooterEntry(
            text = "去百科",
            onClick = onWikiClick,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun FooterEntry(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .height(40.dp)
            .clickable(onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
        )
    }
}

/**
 * Matches an unsigned integer or decimal such as "2000" or "12.5". A leading "-" is not part of a
 * match, so it stays in the surrounding 12sp text.
 */
private val NUMBER_REGEX = Regex("""\d+(?:\.\d+)?""")

/**
 * 构造"前置 12sp + 数字 16sp"的混合字号 AnnotatedString。
 *
 * 用于 tuition 字段：例如 "约 2000-3000 元/月" 中数字 16sp，其他文字 12sp。
 */
fun buildHighlightedText(text: String): AnnotatedString = buildAnnotatedString {
    // The method works like a cursor walk. Text between matches is appended at 12sp, and each
    // match at 16sp. For "约 2000-3000 元/月", the first match covers indices 2..5, so "约 " is
    // appended at 12sp and the cursor moves to 6. The second match covers 7..10, so "-" is
    // appended at 12sp and the cursor moves to 11. The tail " 元/月" is appended at 12sp.
    val matches = NUMBER_REGEX.findAll(text)
    var cursor = 0
    for (m in matches) {
        // The check skips an empty 12sp span when a number starts the text or follows another
        // match directly.
        if (m.range.first > cursor) {
            withStyle(SpanStyle(fontSize = 12.sp)) { append(text.substring(cursor, m.range.first)) }
        }
        withStyle(SpanStyle(fontSize = 16.sp)) { append(m.value) }
        cursor = m.range.last + 1
    }
    // Appends any text left after the last match. For an empty input, nothing is appended and the
    // result is an empty string.
    if (cursor < text.length) {
        withStyle(SpanStyle(fontSize = 12.sp)) { append(text.substring(cursor)) }
    }
}

// 根据关注状态返回关注按钮的文案与样式："1" 已关注，"2" 已加入，"3" 审核中（不可点击），其余为未关注
private fun followPillStyle(actionStatus: String?): FollowPillStyle = when (actionStatus) {
    "1" -> FollowPillStyle("已关注", AppColors.divider, AppColors.textSecondary, 14.sp, FontWeight.W400, true)
    "2" -> FollowPillStyle("已加入", AppColors.divider, AppColors.textSecondary, 14.sp, FontWeight.W400, true)
    "3" -> FollowPillStyle("审核中", AppColors.divider, AppColors.textSecondary, 14.sp, FontWeight.W400, false)
    else -> FollowPillStyle("关注", AppColors.accent, AppColors.textPrimary, 15.sp, FontWeight.W500, true)
}

/**
 * These are design-time previews only. Each wraps a sample card in AppTheme.
 */
@Preview(showBackground = true)
@Composable
private fun EventCircleWikiCardPreview() {
    AppTheme {
        ShanghaiWikiCard()
    }
}

@Preview(showBackground = true, name = "已关注 + 两字段")
@Composable
private fun EventCircleWikiCardFollowedPreview() {
    AppTheme {
        BeijingWikiCard()
    }
}
