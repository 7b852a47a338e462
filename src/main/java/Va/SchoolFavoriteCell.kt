/*
 * Renders a school's row in a favorites list, along with a floating compare-count badge and an
 * empty-list placeholder. SchoolFavoriteCell puts the logo, with an optional compare button below
 * it, in a fixed column beside a text column, and builds its detail lines with LabelValueRow.
 * Tapping the row and tapping the compare button pass the same item to separate callbacks. The
 * cell keeps no state of its own, so the compare button changes look only when the caller
 * recomposes with a different inComparePool.
 */
package Va

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.clickInterval

import com.renvator.module_common.ui.compose.CircleLogo
import com.renvator.school.data.model.SchoolListItem

import res.R

/**
 * A null item.inComparePool counts as not in the pool; callers may pass inComparePool to override
 * the item's own flag.
 */
@Composable
fun SchoolFavoriteCell(
    item: SchoolListItem,
    inComparePool: Boolean = item.inComparePool == true,
    onClick: (SchoolListItem) -> Unit,
    onAddCompare: (SchoolListItem) -> Unit,
    modifier: Modifier = Modifier,
    showCompare: Boolean = true,
) {
    // Modifier order matters here: the first padding spaces cards apart and stays outside both the
    // white rounded background and the click area, while the last padding insets the content
    // inside the card.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .clickInterval { onClick(item) }
            .padding(10.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.width(64.dp),
        ) {
            // An empty name makes firstOrNull return null, so a space is passed instead and
            // CircleLogo always receives a Char.
            CircleLogo(
                imageUrl = item.logo,
                character = item.name.firstOrNull() ?: ' ',
                logoSize = 64.dp,
                textSize = 28.sp,
                shape = RoundedCornerShape(6.dp),
            )
            // With showCompare false the left column holds only the logo, and onAddCompare is
            // never called from this cell.
            if (showCompare) {
                FavoriteCompareButton(
                    inCompare = inComparePool,
                    onClick = { onAddCompare(item) },
                )
            }
        }
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives this column whatever width is left after the 64dp logo column and the
        // 16dp spacer, which bounds the name so its single-line ellipsis can take effect.
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(top = 1.dp),
        ) {
            Text(
                text = item.name,
                fontSize = 16.sp,
                color = Color(0xFF252525),
                fontWeight = FontWeight.W500,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A null grade range or school type is shown as an em dash rather than an empty
                // value, so both rows keep their label and height.
                LabelValueRow("学段：", item.gradeRangeRaw ?: "—")
                LabelValueRow("办学性质：", item.schoolTypeDesc ?: "—")
            }
        }
    }
}

@Composable
fun SchoolFavoriteCompareFloatingEntry(
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A count of zero or less emits nothing at all, so the badge vanishes once the compare pool is
    // empty, and the caller's modifier goes unused in that case.
    if (count <= 0) return
    // A 32dp corner radius on a 64dp square yields a full circle, and the white border is drawn
    // over the yellow fill.
    Column(
        modifier = modifier
            .size(64.dp)
            .background(Color(0xFFFDE501), RoundedCornerShape(32.dp))
            .border(1.dp, Color.White, RoundedCornerShape(32.dp))
            .clickInterval(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "学校对比",
            fontSize = 12.sp,
            color = Color(0xFF252525),
        )
        Text(
            text = count.toString(),
            fontSize = 15.sp,
            color = Color(0xFF252525),
            fontWeight = FontWeight.W500,
        )
    }
}

@Composable
fun SchoolFavoriteEmptyState(
    modifier: Modifier = Modifier,
    message: String = "暂无百科",
    topPadding: Dp = 200.dp,
    fontSize: TextUnit = 16.sp,
) {
    // topPadding pushes the image and message down from the top of the available space instead of
    // centring them vertically, and the default is 200dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.empty_state),
            contentDescription = null,
            modifier = Modifier.size(width = 120.dp, height = 119.dp),
        )
        Text(
            text = message,
            fontSize = fontSize,
            color = Color(0xFF666666),
        )
    }
}

@Composable
fun FavoriteCompareButton(inCompare: Boolean, onClick: () -> Unit) {
    // The fixed 64dp width matches the logo column, so the button spans it exactly; the stronger
    // yellow marks the in-compare state and the paler one the not-added state.
    Row(
        modifier = Modifier
            .height(24.dp)
            .width(64.dp)
            .background(
                if (inCompare) Color(0xFFFDE501) else Color(0xFFFFF6A0),
                RoundedCornerShape(12.dp),
            )
            .clickInterval(onClick = onClick)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the not-added state shows the plus glyph and its 4dp gap, so in compare the label
        // alone sits centred.
        if (!inCompare) {
            Text("⊕", color = Color(0xFF252525), fontSize = 12.sp)
            Spacer(Modifier.width(4.dp))
        }
        Text(if (inCompare) "对比中" else "对比", color = Color(0xFF252525), fontSize = 14.sp)
    }
}

@Composable
fun LabelValueRow(label: String, value: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            fontSize = 14.sp,
            color = Color(0xFF999999),
            maxLines = 1,
        )
        // The label has no weight and keeps its natural width, while this weighted value takes the
        // rest of the row and is cut with an ellipsis when too long.
        Text(
            text = value,
            fontSize = 14.sp,
            color = Color(0xFF999999),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
    }
}
