/*
 * Draws a bottom action bar whose look is driven entirely by a SchoolBottomBarModel: its flags
 * pick the collect icon, the comparison label, the ask pill's colour and whether a reserve pill
 * appears. Every tap is forwarded to a caller-supplied callback, so any toggled state lives with
 * the caller and reaches this bar again only through a new model. The three left-hand actions
 * share ActionIconColumn through a drawable wrapper and a vector wrapper. PillButton measures its
 * title and shrinks the font so the label fits whatever width the row leaves it.
 */
package com.renvator.school.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvator.school.R
import com.renvator.school.ui.SchoolColors
import app.compose.clickInterval
import app.school.model.SchoolBottomBarModel

/**
 * Bộ nút dưới cùng
 * - Bên trái: 3 icon action (收藏/转发/对比) hiện label dưới
 * - Bên phải: pill button "去讨论" và (nếu có) "预约活动", mỗi nút weight=1
 */
@Composable
fun SchoolBottomActionBar(
    bottomBar: SchoolBottomBarModel,
    onCollectToggle: () -> Unit,
    onShareTap: () -> Unit,
    onComparisonTap: () -> Unit,
    onAskTap: () -> Unit,
    onAppointmentTap: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
) {
    // The comparison label is chosen from isInComparison, so the third icon's caption reflects the
    // current comparison state.
    val compareTitle = if (bottomBar.isInComparison) "对比中" else "对比"
    
    // The column stacks a divider, the content row and a bottom spacer, with the background
    // painted behind all three.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(SchoolColors.bgWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(thickness = 1.dp, color = SchoolColors.divider)
        // The left icon group keeps its natural width, and the right row takes weight(1f), so the
        // pills share only the width left over after the icons and the 24dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧 action group
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The collect icon switches between two drawables on isCollected, and the label
                // stays the same.
                ResourceIconColumn(
                    icon = if (bottomBar.isCollected) resources.R.drawable.ic_collected else R.drawable.ic_collect,
                    text = "收藏",
                    onClick = onCollectToggle
                )
                ResourceIconColumn(
                    icon = R.drawable.ic_forward,
                    text = "转发",
                    iconSize = 19.dp,
                    onClick = onShareTap
                )
                VectorIconColumn(
                    vector = Icons.Filled.AddCircleOutline,
                    text = compareTitle,
                    onClick = onComparisonTap
                )
            }
            // 右侧 pill button
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the reserve pill is shown, this pill uses the divider colour and only the
                // reserve pill gets the accent; when shown alone, it gets the accent and, being
                // the only weighted child, the whole right-hand width.
                PillButton(
                    title = "去讨论",
                    bgColor = if (bottomBar.showReserveButton) SchoolColors.divider else SchoolColors.accentYellow,
                    onClick = onAskTap,
                    modifier = Modifier.weight(1f)
                )
                if (bottomBar.showReserveButton) {
                    PillButton(
                        title = "预约活动",
                        bgColor = SchoolColors.accentYellow,
                        onClick = onAppointmentTap,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
        // Safe-area padding dưới đáy
        Spacer(Modifier.navigationBarsPadding())
    }
}

/**
 * Shared layout for the left-hand actions: the icon slot sits above a 12sp label 2dp below it, and
 * the whole column, icon and label together, is the tap target through clickInterval.
 */
@Composable
fun ActionIconColumn(
    text: String,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.clickInterval(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
        androidx.compose.material3.Text(
            text = text,
            color = SchoolColors.tertiaryText,
            fontSize = 12.sp
        )
    }
}

/**
 * Draws a drawable resource untinted, in its own colours, at 20dp by default; the forward action
 * passes 19dp. The description is null, so only the label beneath names the action.
 */
@Composable
fun ResourceIconColumn(@DrawableRes icon: Int, text: String, iconSize: androidx.compose.ui.unit.Dp = 20.dp, onClick: () -> Unit) {
    ActionIconColumn(text, onClick) {
        Image(
            painter = androidx.compose.ui.res.painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(iconSize)
        )
    }
}

/**
 * A vector icon is tinted with tertiaryText so it matches the label colour, unlike the untinted
 * drawables.
 */
@Composable
fun VectorIconColumn(vector: ImageVector, text: String, iconSize: androidx.compose.ui.unit.Dp = 20.dp, onClick: () -> Unit) {
    ActionIconColumn(text, onClick) {
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = SchoolColors.tertiaryText
        )
    }
}

/**
 * Fixed at 48dp high with a 24dp corner radius, which is half the height, so the ends are fully
 * rounded.
 */
@Composable
fun PillButton(
    title: String,
    onClick: () -> Unit,
    bgColor: Color,
    modifier: Modifier = Modifier
) {
    // Dùng BoxWithConstraints để đo chiều rộng còn lại, giảm fontSize nếu cần (tối thiểu 8sp)
    val horizontalPadding = 5.dp
    val baseFontSize = 16.sp
    // Density converts the dp constraint into pixels so it can be compared with the text
    // measurer's pixel result.
    val density = androidx.compose.ui.platform.LocalDensity.current
    val measurer = androidx.compose.ui.text.rememberTextMeasurer()

    // BoxWithConstraints exposes maxWidth, which is this pill's share of the row after any weight,
    // and the font scale below is computed from that share.
    androidx.compose.foundation.layout.BoxWithConstraints(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(bgColor)
            .clickInterval(onClick = onClick),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        // Subtracts the padding on both sides and floors the result at 1dp, so the available width
        // stays positive even in a very narrow pill.
        val availableWidthPx = with(density) {
            (maxWidth - horizontalPadding * 2).coerceAtLeast(1.dp).toPx()
        }
        val style = androidx.compose.ui.text.TextStyle(
            color = SchoolColors.primaryText,
            fontSize = baseFontSize,
            fontWeight = FontWeight.SemiBold
        )
        // Measures the title once at the 16sp base size on a single unwrapped line, giving its
        // natural width.
        val measured = measurer.measure(text = title, style = style, softWrap = false, maxLines = 1)
        val textSizeRaw = measured.size
        // Scale is the available width over the natural width, capped at 1 so text never grows.
        // For example, 100px available and 160px measured gives 0.625. An empty title measures 0px
        // and is floored to 1, so the scale ends up 1.
        val scale = (availableWidthPx / textSizeRaw.width.toFloat().coerceAtLeast(1f)).coerceAtMost(1f)
        // 16sp × 0.625 gives 10sp. A scale of 0.3 would give 4.8sp, which is raised to 8sp; the
        // text is then wider than the space and is clipped by the Clip overflow.
        val effectiveFontSize = (baseFontSize.value * scale).coerceAtLeast(8f).sp

        // Colour, weight, line settings and padding here match the measured style and the
        // subtracted padding; if they differed, the computed scale would not match the drawn
        // width.
        Text(
            text = title,
            color = SchoolColors.primaryText,
            fontSize = effectiveFontSize,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = androidx.compose.ui.text.style.TextOverflow.Clip,
            softWrap = false,
            modifier = Modifier.padding(horizontal = horizontalPadding)
        )
    }
}

/**
 * Preview with collect and comparison both active and no reserve pill, so the ask pill is shown
 * alone in the accent colour.
 */
@Preview(showBackground = true)
@Composable
fun SchoolBottomActionBarCollectedPreview() {
    SchoolBottomActionBar(
        bottomBar = SchoolBottomBarModel(isCollected = true, isInComparison = true, showReserveButton = false),
        onCollectToggle = {},
        onShareTap = {},
        onComparisonTap = {},
        onAskTap = {},
        onAppointmentTap = {}
    )
}

/**
 * Preview with both pills shown, so the ask pill takes the divider colour and the two pills split
 * the width equally.
 */
@Preview(showBackground = true)
@Composable
fun SchoolBottomActionBarFullPreview() {
    SchoolBottomActionBar(
        bottomBar = SchoolBottomBarModel(isCollected = false, isInComparison = false, showReserveButton = true, reserveTargetActivityId = "act_001"),
        onCollectToggle = {},
        onShareTap = {},
        onComparisonTap = {},
        onAskTap = {},
        onAppointmentTap = {}
    )
}

/**
 * Preview with every flag off: default icons, the plain comparison label and a single ask pill.
 */
@Preview(showBackground = true)
@Composable
fun SchoolBottomActionBarNoReservePreview() {
    SchoolBottomActionBar(
        bottomBar = SchoolBottomBarModel(isCollected = false, isInComparison = false, showReserveButton = false),
        onCollectToggle = {},
        onShareTap = {},
        onComparisonTap = {},
        onAskTap = {},
        onAppointmentTap = {}
    )
}
