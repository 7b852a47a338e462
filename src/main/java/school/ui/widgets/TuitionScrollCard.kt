/*
 * Renders tuition entries as small rounded cards inside a school detail screen, either as a fixed
 * three-column row or as a horizontally scrolling row. Each card shows a level label above an
 * amount. The amount is drawn by TuitionAmountText, which builds one styled string from the amount
 * and an optional unit. The grid and the scroll row each return early on an empty list, so they
 * draw nothing instead of an empty frame. The card colours at the top are shared by every card
 * style below.
 */
package school.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.school.model.TuitionItem
import com.renvator.school.ui.SchoolColors

/**
 * Shared fill and border colours used by the grid cell, the scroll card and the full-width sized
 * card, so changing them restyles all three.
 */
private val cardBackground = Color(0xFFFFFCE6)
private val cardBorderColor = Color(0x33FDE501)

/** 三列等宽学费卡。 */
@Deprecated(
    message = "学校详情概览设计已改为单字段或横滑学费卡；请使用 VerticalFieldBlock 或 TuitionScrollCard。",
    level = DeprecationLevel.WARNING,
)
@Composable
internal fun TuitionGridCard(
    items: List<TuitionItem>,
    modifier: Modifier = Modifier,
) {
    // An empty list emits no composable at all, so callers get no padding or spacing where the row
    // would have been.
    if (items.isEmpty()) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Always lays out exactly three equal-weight cells. Items past the third are never shown,
        // and missing slots get null. For example, a one-item list yields one filled cell and two
        // dash cells.
        repeat(3) { index ->
            TuitionGridCell(
                item = items.getOrNull(index),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * 学费横向滑动卡。
 */
@Composable
internal fun TuitionScrollCard(
    items: List<TuitionItem>,
    modifier: Modifier = Modifier,
) {
    // Same empty-list rule as the grid: nothing is composed, not even the row's vertical content
    // padding.
    if (items.isEmpty()) return

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The items are given no keys, so each card is identified by its position in the list.
        items(items) { item ->
            TuitionCardItem(item = item)
        }
    }
}

@Composable
private fun TuitionGridCell(item: TuitionItem?, modifier: Modifier) {
    // Clip comes before background so the fill follows the rounded shape. The border reuses the
    // same shape, and padding comes last so the text sits inside the border.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(cardBackground)
            .border(1.dp, cardBorderColor, RoundedCornerShape(8.dp))
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null item only occurs for grid slots past the end of the list. It is drawn as a single
        // dash so the three cells keep matching heights.
        if (item != null) {
            Text(
                text = item.levelLabel,
                color = SchoolColors.tertiaryText,
                fontSize = 12.sp,
            )
            Text(
                text = item.amountText,
                color = SchoolColors.primaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        } else {
            Text(text = "—", color = SchoolColors.secondaryText, fontSize = 14.sp)
        }
    }
}

@Composable
private fun TuitionCardItem(item: TuitionItem) {
    // Each card has a fixed 150 by 74 size, so cards line up evenly in the scroll row whatever
    // text they hold.
    Column(
        modifier = Modifier
            .width(150.dp)
            .height(74.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(cardBackground)
            .border(1.dp, cardBorderColor, RoundedCornerShape(10.dp))
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(
            8.dp,
            Alignment.CenterVertically,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label is held to one line with an ellipsis so a long level name cannot push the
        // amount out of the fixed-height card.
        Text(
            text = item.levelLabel,
            color = SchoolColors.tertiaryText,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        TuitionAmountText(
            item = item,
            amountSize = 16.sp,
            unitSize = 10.sp,
        )
    }
}

/** 单条学费的满宽卡：学段在上，金额（含单位）在下。 */
@Composable
internal fun TuitionGridCardSized(item: TuitionItem, levelFontSize: TextUnit, amountFontSize: TextUnit) {
    // Fills the parent's width, unlike the fixed-width scroll card. The label is left-aligned
    // because no horizontal alignment is given.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(cardBackground)
            .border(1.dp, cardBorderColor, RoundedCornerShape(10.dp))
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = item.levelLabel, color = SchoolColors.tertiaryText, fontSize = 14.sp)
        TuitionAmountText(item = item, amountSize = levelFontSize, unitSize = amountFontSize)
    }
}

@Composable
internal fun TuitionAmountText(
    item: TuitionItem,
    amountSize: androidx.compose.ui.unit.TextUnit,
    unitSize: androidx.compose.ui.unit.TextUnit,
    modifier: Modifier = Modifier,
    color: Color = SchoolColors.primaryText,
    amountWeight: FontWeight = FontWeight.Medium,
) {
    // The amount and the unit go into one Text as spans, so they wrap and align as a single run
    // and differ only in size and weight.
    Text(
        text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = color,
                    fontSize = amountSize,
                    fontWeight = amountWeight,
                ),
            ) {
                // amountText is shown exactly as provided, with no formatting. Range text such as
                // "3-5万/年" passes through unchanged.
                append(item.amountText)
            }
            // The unit span is added only when amountUnit is non-null and not blank. It is appended
            // directly after the amount with no separator.
            if (!item.amountUnit.isNullOrBlank()) {
                withStyle(
                    SpanStyle(
                        color = color,
                        fontSize = unitSize,
                    ),
                ) {
                    append(item.amountUnit)
                }
            }
        },
        modifier = modifier,
    )
}

@Preview(showBackground = true)
@Composable
private fun TuitionScrollCardPreview() {
    // Four items are more than fit side by side at 150dp each, so this preview shows the scrolling
    // behaviour.
    TuitionScrollCard(
        items = listOf(
            TuitionItem(levelLabel = "学前", amountText = "3-5万/年"),
            TuitionItem(levelLabel = "小学", amountText = "8-12万/年"),
            TuitionItem(levelLabel = "初中", amountText = "15-18万/年"),
            TuitionItem(levelLabel = "高中", amountText = "20-25万/年"),
        ),
    )
}

@Preview(showBackground = true)
@Composable
private fun TuitionGridCardFullPreview() {
    // Exactly three items fill every grid slot, so no dash placeholders appear.
    TuitionGridCard(
        items = listOf(
            TuitionItem(levelLabel = "学前班", amountText = "24.6万元/年"),
            TuitionItem(levelLabel = "小学", amountText = "24.6万元/年"),
            TuitionItem(levelLabel = "初中", amountText = "24.6万元/年"),
        ),
    )
}

@Preview(showBackground = true)
@Composable
private fun TuitionGridCardPartialPreview() {
    // A single item leaves slots two and three null, which shows the dash placeholders.
    TuitionGridCard(
        items = listOf(
            TuitionItem(levelLabel = "全学段", amountText = "18万/年"),
        ),
    )
}
