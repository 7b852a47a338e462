/*
 * Renders a white header with four dropdown-style filter chips for city, stage, tuition and
 * curriculum, above a thin divider. SchoolFilterBar builds the chip models from the nullable
 * labels. It passes them, with the selected kind and the click callback, to SchoolFilterTabLayout,
 * whose measure policy caps each chip's width and spreads the chips across the row. Each
 * SchoolFilterChip shows its selection label or a fixed default, and turns its arrow up while its
 * kind is selected. Clicks only report the chip's FilterKind upward, and the bar holds no
 * selection state of its own.
 */
package app.school.filter

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import app.school.model.FilterKind

/**
 * Minimum gap, applied at both ends of the row and between chips.
 */
private val tabSpacing = 5.dp
private val tabRowHeight = 40.dp
private val chipHeight = 28.dp
/**
 * Upper bound on each chip's width, even when the row is wide enough for more.
 */
private val tabItemMaxWidth = 100.dp
private val chipGap = 4.dp
/**
 * Serves as both the arrow icon's size and the room reserved for it when capping the label width.
 */
private val chipEndInset = 10.dp

/**
 * A null label shows that chip's default text, and a null selectedType leaves every arrow pointing
 * down.
 */
@Composable
fun SchoolFilterBar(
    cityLabel: String?,
    stageLabel: String?,
    tuitionLabel: String?,
    curriculumLabel: String?,
    selectedType: FilterKind?,
    onChipClick: (FilterKind) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The order of this list fixes the chips' left-to-right order.
    val chips = listOf(
        FilterChipModel(FilterKind.CITY, "所在城市", cityLabel),
        FilterChipModel(FilterKind.STAGE, "学段", stageLabel),
        FilterChipModel(FilterKind.TUITION, "学费", tuitionLabel),
        FilterChipModel(FilterKind.CURRICULUM, "课程体系", curriculumLabel),
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SchoolFilterTabLayout(
            chips = chips,
            selectedType = selectedType,
            onChipClick = onChipClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(tabRowHeight),
        )
        // This empty Row draws only its background, acting as a 1dp divider under the tabs.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF5F5F5)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) { }
    }
}

@Preview(showBackground = true, widthDp = 375)
@Composable
private fun SchoolFilterBarAllUnlimitedPreview() {
    SchoolFilterBar(
        cityLabel = null,
        stageLabel = null,
        tuitionLabel = null,
        curriculumLabel = null,
        selectedType = null,
        onChipClick = {},
    )
}

/**
 * Checks that long multi-value labels ellipsize under the width cap, and shows the tuition chip's
 * arrow in its selected state.
 */
@Preview(showBackground = true, widthDp = 375)
@Composable
private fun SchoolFilterBarMixedPreview() {
    SchoolFilterBar(
        cityLabel = "北京、深圳",
        stageLabel = null,
        tuitionLabel = "10-20万",
        curriculumLabel = "IB、AP、A-Level",
        selectedType = FilterKind.TUITION,
        onChipClick = {},
    )
}

@Composable
private fun SchoolFilterChip(
    chip: FilterChipModel,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank label such as "  " is treated like null, so the chip shows its default text.
    val label = chip.selectionLabel?.takeIf { it.isNotBlank() } ?: chip.defaultLabel
    // Rotates the arrow between 0° (down) and 180° (up) whenever the selection changes.
    val arrowRotation by animateFloatAsState(
        targetValue = if (selected) 180f else 0f,
        label = "filterChipArrowRotation",
    )

    // The label width is capped by the chip's max width minus the arrow and the gap.
    BoxWithConstraints(
        modifier = modifier
            .height(chipHeight)
            .clickable(onClick),
    ) {
        // The maxWidth here comes from the tab layout's per-item cap. For example, a 100dp cap
        // gives the label at most 100 - 10 - 4 = 86dp, so the icon and spacing still fit. The
        // coercion stops the width going negative below 14dp.
        val labelMaxWidth =
            (maxWidth - chipEndInset - chipGap).coerceAtLeast(0.dp)
        Row(
            horizontalArrangement = Arrangement.spacedBy(chipGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                modifier = Modifier.widthIn(max = labelMaxWidth),
                color = Color(0xFF252525),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier
                    .size(chipEndInset)
                    .rotate(arrowRotation),
                tint = Color(0xFF252525),
            )
        }
    }
}

/**
 * Places chips through a custom MeasurePolicy rather than a Row, so that leftover width is split
 * evenly into gaps instead of stretching the chips.
 */
@Composable
private fun SchoolFilterTabLayout(
    chips: List<FilterChipModel>,
    selectedType: FilterKind?,
    onChipClick: (FilterKind) -> Unit,
    modifier: Modifier = Modifier,
    itemSpacing: Dp = tabSpacing,
    maxItemWidth: Dp = tabItemMaxWidth,
) {
    // Spreads the chips across the full width with equal gaps at both ends and between items.
    val tabLayoutMeasurePolicy = remember(itemSpacing, maxItemWidth) {
        // The policy reads tabRowHeight directly, so only spacing and the width cap are remember
        // keys.
        MeasurePolicy { measurables, constraints ->
            val itemCount = measurables.size
            val height = tabRowHeight.roundToPx().coerceIn(constraints.minHeight, constraints.maxHeight)
            if (itemCount == 0) {
                // With no chips, the row still takes the full width; returning early also avoids
                // dividing by itemCount below.
                return@MeasurePolicy layout(constraints.maxWidth, height) { }
            }

            val gapPx = itemSpacing.roundToPx()
            // There are itemCount + 1 gaps because both outer edges get one too.
            val totalGapPx = gapPx * (itemCount + 1)
            val contentMaxWidth = (constraints.maxWidth - totalGapPx).coerceAtLeast(0)
            // For example, at 375px with 4 chips and 5px gaps: 375 - 25 = 350, and 350 / 4 = 87,
            // which is under the 100 cap, so each chip may be up to 87px wide.
            val itemMaxWidthPx = (contentMaxWidth / itemCount)
                .coerceAtLeast(0)
                .coerceAtMost(maxItemWidth.roundToPx())

            val childConstraints = constraints.copy(
                minWidth = 0,
                maxWidth = itemMaxWidthPx,
                minHeight = 0,
                maxHeight = height,
            )
            val placeables = measurables.map { it.measure(childConstraints) }

            val totalItemsWidth = placeables.sumOf { it.width }
            // Continuing the example with chips measuring 60, 40, 70 and 87 (257 in total): extra
            // = 118, baseGap = 23 and remainder = 3.
            val extraSpace = (constraints.maxWidth - totalItemsWidth).coerceAtLeast(totalGapPx)
            val baseGap = extraSpace / (itemCount + 1)
            var remainder = extraSpace % (itemCount + 1)

            layout(constraints.maxWidth, height) {
                // Leftover pixels go one at a time to the leftmost gaps. Here those gaps are 24,
                // 24, 24 and 23, and the trailing gap is whatever remains (23), so no two gaps
                // differ by more than 1px.
                var x = baseGap + if (remainder > 0) {
                    remainder -= 1
                    1
                } else {
                    0
                }
                placeables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(
                        x = x,
                        y = ((height - placeable.height) / 2),
                    )
                    x += placeable.width
                    // No gap is added after the last chip, because the trailing space is simply
                    // the unused width.
                    if (index < itemCount - 1) {
                        x += baseGap + if (remainder > 0) {
                            remainder -= 1
                            1
                        } else {
                            0
                        }
                    }
                }
            }
        }
    }

    // A chip is selected only when its type equals selectedType. Each click sends that chip's own
    // type.
    Layout(
        content = {
            chips.forEach { chip ->
                SchoolFilterChip(
                    chip = chip,
                    selected = chip.type == selectedType,
                    onClick = { onChipClick(chip.type) },
                )
            }
        },
        modifier = modifier,
        measurePolicy = tabLayoutMeasurePolicy,
    )
}
