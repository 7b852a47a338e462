package com.renvator.module_circle.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvator.module_circle.R
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.ui.compose.CircleLogo
import app.compose.clickable
import ui.theme.AppColors

private const val TAG = "CircleIndexTabComponent"
private const val MAX_TABS = 5

private val TabWidthSelectedFirst = 140.dp
private val TabWidthSelectedOther = 161.dp
private val TabWidthUnselected = 62.dp
private val TabHeight = 50.dp
private val AddTabWidth = 94.dp

private val TextPadding = 4.dp
private val StartPadding = 12.dp
private val TextSize = 16.sp
private val LogoSize = 28.dp
private val LogoCornerRadius = 3.dp

private val AddTabHeight = 35.dp

private val TabOverlapFirst = 10.dp
private val TabOverlapSelected = 18.dp
private val TabOverlapAfterSelected = 15.dp

private val RedDotSize = 8.dp
private val RedDotOffsetX = 22.dp
private val RedDotOffsetY = 11.dp
/**
 * Unselected tabs use the 35 dp compact background instead of the full 50 dp height, so the dot
 * sits nearer the top.
 */
private val RedDotOffsetYCompact = 2.dp

@Composable
private fun CircleTabItem(
    modifier: Modifier = Modifier,
    circle: Circle,
    index: Int,
    selectedIndex: Int?,
    isSelected: Boolean
) {
    if (isSelected) {
        val selectedWidth = when (index) {
            0 -> TabWidthSelectedFirst
            else -> TabWidthSelectedOther
        }
        val drawableRes = when (index) {
            0 -> R.drawable.bg_circle_tab_selected_first
            else -> R.drawable.bg_circle_tab_selected
        }
        // The first tab gets start padding and its own background. It is left-aligned, because
        // TabBackground centres content only when isFixed is true.
        val content = @Composable {
            val rowModifier = when (index) {
                0 -> Modifier.padding(start = StartPadding)
                else -> Modifier
            }
            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val logoBoxModifier = Modifier.fillMaxHeight()
                Box(
                    modifier = logoBoxModifier,
                    contentAlignment = Alignment.CenterStart
                ) {
                    CircleLogo(
                        imageUrl = circle.circlePic,
                        character = circle.headChar,
                        logoSize = LogoSize,
                        textSize = TextSize,
                        shape = RoundedCornerShape(LogoCornerRadius),
                        modifier = Modifier.border(0.5.dp, Color(0xFFF5F5F5), RoundedCornerShape(LogoCornerRadius))
                    )
                    if (circle.hasNewPosts) {
                        RedDot(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(start = RedDotOffsetX, top = RedDotOffsetY)
                        )
                    }
                }
                // At most three characters of the name are kept, and "..." is always appended.
                val displayText = circle.name.take(3) + "..."
                val textModifier = Modifier.padding(start = TextPadding)
                Text(
                    text = displayText,
                    modifier = textModifier,
                    color = AppColors.textColor(),
                    fontSize = TextSize,
                    fontWeight = FontWeight.W500,
                    maxLines = 1
                )
            }
        }
        TabBackground(
            modifier = modifier
                .width(selectedWidth)
                .height(TabHeight),
            backgroundRes = drawableRes,
            isFixed = index != 0,
            content = content
        )
    } else {
        val content = @Composable {
            val logoBoxModifier = Modifier.fillMaxHeight()
            Box(
                modifier = logoBoxModifier,
                contentAlignment = Alignment.CenterStart
            ) {
                CircleLogo(
                    imageUrl = circle.circlePic,
                    character = circle.headChar,
                    logoSize = LogoSize,
                    shape = RoundedCornerShape(LogoCornerRadius),
                    modifier = Modifier.border(0.5.dp, Color(0xFFF5F5F5), RoundedCornerShape(LogoCornerRadius))
                )
                if (circle.hasNewPosts) {
                    RedDot(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(
                                start = RedDotOffsetX,
                                top = RedDotOffsetYCompact
                            )
                    )
                }
            }
        }
        CompactTabBackground(
            modifier = modifier,
            isFixed = selectedIndex != null && index < selectedIndex,
            content = content
        )
    }
}

@Composable
private fun CompactTabBackground(
    modifier: Modifier = Modifier,
    isFixed: Boolean,
    content: @Composable () -> Unit
) {
    // Filling the parent height and centring keeps the 35 dp background vertically centred in the
    // 50 dp row.
    val outerBoxModifier = modifier.fillMaxHeight()
    Box(
        modifier = outerBoxModifier,
        contentAlignment = Alignment.Center
    ) {
        val tabBackgroundModifier = Modifier
            .width(TabWidthUnselected)
            .height(AddTabHeight)
        val drawable = when {
            isFixed -> R.drawable.bg_circle_tab_compact_fixed
            else -> R.drawable.bg_circle_tab_compact
        }
        val innerContent = @Composable {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                content()
            }
        }
        TabBackground(
            modifier = tabBackgroundModifier,
            backgroundRes = drawable,
            isFixed = true,
            content = innerContent
        )
    }
}

@Composable
private fun RedDot(modifier: Modifier = Modifier) {
    val boxModifier = modifier
        .size(RedDotSize)
        .background(Color(0xFFFF4D4F), CircleShape)
    Box(
        modifier = boxModifier
    )
}

@Composable
private fun TabBackground(
    modifier: Modifier = Modifier,
    @DrawableRes backgroundRes: Int,
    isFixed: Boolean,
    content: @Composable () -> Unit
) {
    val contentAlignment = when {
        isFixed -> Alignment.Center
        else -> Alignment.CenterStart
    }
    val boxModifier = modifier
    Box(
        modifier = boxModifier,
        contentAlignment = contentAlignment
    ) {
        val imageModifier = Modifier.fillMaxSize()
        val painter = painterResource(backgroundRes)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.FillBounds
        )
        content()
    }
}

/**
 * Span of the strip is the last tab's start, plus a width for the last slot, plus 12 dp. With five
 * tabs and index 2 selected that is 304 + 62 + 12 = 378 dp. It is 0 dp when there are no tabs.
 */
private fun calculateTabsWidth(tabCount: Int, selectedIndex: Int): Dp = when {
    tabCount > 0 -> {
        val offsets = calculateTabOffsets(tabCount, selectedIndex)
        val lastTabStart = offsets[tabCount - 1]
        val lastTabWidth = when {
            tabCount - 1 == selectedIndex -> AddTabWidth
            else -> TabWidthUnselected
        }
        val extraSpace = 12.dp
        lastTabStart + lastTabWidth + extraSpace
    }
    else -> 0.dp
}

// Each tab starts where its left neighbour ends, minus an overlap that depends on
// its position relative to the selected tab.
private fun calculateTabOffsets(tabCount: Int, selectedIndex: Int): List<Dp> = when {
    tabCount > 0 -> {
        val widths = ArrayList<Dp>()
        for (index in 0 until tabCount) {
            widths.add(
                when {
                    // Only the selected tab is wider, and the first position has its own narrower
                    // selected width. This must stay in step with the widths chosen in
                    // CircleTabItem, or the drawn tabs drift from their offsets.
                    index == selectedIndex -> if (index == 0) TabWidthSelectedFirst else TabWidthSelectedOther
                    else -> TabWidthUnselected
                }
            )
        }
        val offsets = ArrayList<Dp>(tabCount)
        var current = 0.dp
        for (index in 0 until tabCount) {
            // Each step is the previous tab's width, so every offset depends on all tabs before
            // it. Changing one width shifts every later tab.
            var step = if (index == 0) 0.dp else widths[index - 1]
            if (index != 0) {
                step = when {
                    index < selectedIndex -> step - TabOverlapFirst
                    index == selectedIndex -> step - TabOverlapSelected
                    // Only the tab right after the selected one tucks under it. Tabs further right
                    // sit edge to edge with no overlap.
                    index > selectedIndex -> if (index == selectedIndex + 1) step - TabOverlapAfterSelected else step
                    else -> widths[index] - TabOverlapFirst
                }
            }
            current += step
            offsets.add(current)
        }
        offsets
    }
    else -> emptyList()
}

@Composable
private fun AddTabItem(modifier: Modifier = Modifier) {
    CompactTabBackground(
        modifier = modifier,
        isFixed = false
    ) {
        Image(
            painter = painterResource(R.drawable.ic_circle_tab_add),
            contentDescription = null
        )
    }
}

@Composable
fun CircleIndexTabComponent(
    modifier: Modifier = Modifier,
    circles: List<Circle>,
    initialSelectedIndex: Int,
    onTabClick: (Int, Circle?) -> Unit = { _, _ -> }
) {
    when {
        // An empty list draws nothing at all, including the divider.
        circles.isEmpty() -> {
            return
        }
        else -> Unit
    }
    // With five or more circles there is no add tab. The add tab, when shown, takes the final
    // offset slot.
    val showAddButton = circles.size < MAX_TABS
    // Keyed on initialSelectedIndex, so a new value from the caller resets the local selection.
    // Clicks only change it until then.
    var selectedIndex by remember(initialSelectedIndex) {
        mutableIntStateOf(initialSelectedIndex)
    }
    val tabCount = circles.size + when {
        showAddButton -> 1
        else -> 0
    }
    // Offsets are recomputed from the current selection, so a click moves every tab on the next
    // recomposition.
    val offsets = calculateTabOffsets(tabCount, selectedIndex)
    val rootBoxModifier = modifier
        .fillMaxWidth()
        .height(TabHeight)
    Box(
        modifier = rootBoxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        val contentBoxModifier = Modifier.fillMaxHeight()
        Box(
            modifier = contentBoxModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks children in call order. Each tab draws over the overlapping edge of its
            // left neighbour, and the add tab draws over the last circle.
            circles.forEachIndexed { index, circle ->
                val isSelected = index == selectedIndex
                val offset = offsets[index]
                val itemModifier = Modifier
                    .offset(x = offset)
                    .clickable {
                        selectedIndex = index
                        onTabClick.invoke(index, circle)
                    }
                CircleTabItem(
                    modifier = itemModifier,
                    circle = circle,
                    index = index,
                    selectedIndex = selectedIndex,
                    isSelected = isSelected
                )
            }
            when {
                showAddButton -> {
                    val offset = offsets.last()
                    val addModifier = Modifier
                        .offset(x = offset)
                        .clickable {
                            // The add tab reports index -1 with no circle and leaves the selection
                            // unchanged.
                            onTabClick.invoke(-1, null)
                        }
                    AddTabItem(
                        modifier = addModifier
                    )
                }
                else -> Unit
            }
        }
        // Drawn after the tabs, so this 3 dp line lies over their bottom edge.
        val dividerModifier = modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .height(3.dp)
            .background(AppColors.dividerColor())
        Spacer(
            modifier = dividerModifier
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFDE501)
@Composable
private fun CircleIndexTabComponentPreview() {
    // Four circles leave room for the add tab, giving five tabs with the third selected.
    CircleIndexTabComponent(
        circles = listOf(
            Circle(circleName = "上海包玉刚", circlePic = "", unreadPosts = true),
            Circle(circleName = "纽约大学", circlePic = ""),
            Circle(circleName = "耶鲁大学", circlePic = "", unreadPosts = true),
            Circle(circleName = "UCS", circlePic = "")
        ),
        initialSelectedIndex = 2
    )
}
