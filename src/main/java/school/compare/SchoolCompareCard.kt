/*
 * Draws the tiles of a school comparison screen in Jetpack Compose: one card per compared school,
 * a card for adding a school, and the pin tag that sits on each school card. None of these
 * composables keeps state. The pinned and closable flags come in as parameters, and every tap goes
 * back out through a callback. School cards pass the item's schoolId to their callbacks, so the
 * caller decides what pinning, replacing or closing does. SchoolCompareCard stacks its content
 * column, the pin tag and the close icon in one Box, so later children draw over earlier ones.
 */
package school.compare

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickInterval
import app.school.model.CompareItem
import com.renvator.school.R

/**
 * Only the bottom-end corner is rounded, so the tag reads as a tab hanging from the card's
 * top-left edge. The pinned flag picks both the background color and the label, while the icon and
 * text tint stay the same in both states.
 */
@Composable
fun ComparePinTag(
    pinned: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background so the fill takes the rounded shape. The padding comes
    // after clickInterval, so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .height(22.dp)
            .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 0.dp))
            .background(if (pinned) Color(0xFFFFFACC) else Color(0xFFEEEEEE))
            .clickInterval(onClick = onClick)
            .padding(start = 6.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Outlined.PushPin,
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = Color(0xFF666666),
        )
        Text(
            if (pinned) "已钉住" else "钉在左侧",
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
        )
    }
}

/**
 * The outer Box gets its size only from the caller's modifier, and the whole tile is the tap
 * target.
 */
@Composable
fun SchoolCompareAddCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(Color(0xFFFFFFFF))
            .border(0.5.dp, Color(0xFFF5F5F5))
            .clickInterval(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A 40.dp box with a 20.dp corner radius is a full circle, and the border uses the same
        // shape so the ring follows the clip.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .border(1.dp, Color(0xFFF5F5F5), RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.Add,
                contentDescription = "添加学校",
                modifier = Modifier.size(22.dp),
                tint = Color(0xFF999999),
            )
        }
    }
}

/**
 * Each callback receives item.schoolId rather than the whole item. Pinning and closing are decided
 * by the caller through isPinned and isClosable.
 */
@Composable
fun SchoolCompareCard(
    item: CompareItem,
    isClosable: Boolean,
    onClose: (Long) -> Unit,
    isPinned: Boolean,
    onPin: (Long) -> Unit,
    onReplace: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(Color(0xFFFFFFFF))
            .border(0.5.dp, Color(0xFFF5F5F5)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 22.dp top padding equals the pin tag's height, so the name area starts below the tag
        // instead of under it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Name area fills the remaining height, text centered.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The name is capped at three lines and then ellipsized. Its box takes weight(1f),
                // so it only gets the height left over after the divider and the 34.dp action row.
                Text(
                    text = item.name,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    color = Color(0xFF252525),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                )
            }
            // Bottom action: "去更换"
            HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF5F5F5))
            // The whole 34.dp row is the replace tap target, not just the icon and label.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(34.dp)
                    .clickInterval { onReplace(item.schoolId) },
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified leaves the drawable's own colors untinted.
                Icon(
                    painterResource(R.drawable.ic_replace),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
                Text(
                    "去更换",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                )
            }
        }

        // Pin tag stuck at top-left.
        ComparePinTag(
            pinned = isPinned,
            onClick = { onPin(item.schoolId) },
            modifier = Modifier.align(Alignment.TopStart),
        )

        // Close button at the top-right.
        if (isClosable) {
            // This icon is drawn after the column and the tag, so it sits on top of them. The
            // padding comes before size, which insets the 16.dp icon by 8.dp from the top and end
            // edges. Because clickInterval follows size, only the 16.dp icon area responds to
            // taps.
            Icon(
                Icons.Filled.Close,
                contentDescription = "移除该学校",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .size(16.dp)
                    .clickInterval { onClose(item.schoolId) },
                tint = Color(0xFF999999),
            )
        }
    }
}
