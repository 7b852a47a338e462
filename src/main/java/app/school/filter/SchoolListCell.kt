/*
 * Renders one school as a tappable card in a filterable list, with a logo and an optional compare
 * toggle on the left and the name plus two label/value lines on the right. The caller owns all
 * state: it passes whether the school is already in the compare set and receives the clicked item
 * through the two callbacks. The cell itself keeps no state.
 */
package app.school.filter

import app.compose.clickable
import app.school.model.AdmissionType
import com.renvator.module_common.ui.compose.CircleLogo
import com.renvator.school.R
import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.ui.SchoolColors
import androidx.compose.foundation.background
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SchoolListCell(
    item: SchoolListItem,
    inCompare: Boolean,
    onClick: (SchoolListItem) -> Unit,
    onAddCompare: (SchoolListItem) -> Unit,
    modifier: Modifier = Modifier,
    showAddCompare: Boolean = true,
) {
    // Modifier order matters here. The first padding acts as an outer margin outside the white
    // rounded background. The clickable area then covers the card but not that margin. The last
    // padding insets the content by 10dp inside the card.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .background(
                SchoolColors.bgWhite,
                RoundedCornerShape(12.dp)
            )
            .clickable { onClick(item) }
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Falls back to a blank initial when the name is empty
            CircleLogo(
                imageUrl = item.logo,
                character = item.name.firstOrNull() ?: ' ',
                logoSize = 64.dp,
                textSize = 28.sp,
                shape = RoundedCornerShape(6.dp),
            )

            // When this is false, the left column holds only the logo and onAddCompare is never
            // invoked.
            if (showAddCompare) {
                AddCompareButton(
                    inCompare = inCompare,
                    onClick = { onAddCompare(item) },
                )
            }
        }

        // The compare state shown comes only from the inCompare parameter; the item's own
        // inComparePool field is not read anywhere in this cell.
        Spacer(modifier = Modifier.width(16.dp))

        // fillMaxWidth here takes whatever width the Row has left after the logo column and the
        // 16dp spacer, so long text ellipsizes instead of pushing the card wider.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.name,
                color = SchoolColors.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Only a null field falls back to the dash; an empty string is shown as an empty
            // value.
            LabelValueRow(label = "学段：", value = item.gradeRangeRaw ?: "—")
            LabelValueRow(label = "办学性质：", value = item.schoolTypeDesc ?: "—")
        }
    }
}

@Composable
private fun AddCompareButton(inCompare: Boolean, onClick: () -> Unit) {
    // The background switches between two yellow shades, so the fill color alone marks whether the
    // item is already being compared.
    val bg = if (inCompare) SchoolColors.accentYellow else SchoolColors.compareYellowTint
    // The pill has a fixed 64x24dp size. A 999dp corner radius is far more than half the 24dp
    // height, so both ends are drawn as full semicircles.
    Row(
        modifier = Modifier
            .width(64.dp)
            .height(24.dp)
            .background(bg, RoundedCornerShape(999.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is shown only in the not-yet-added state, which leaves the longer in-compare
        // label the whole inner width.
        if (!inCompare) {
            Icon(
                painter = painterResource(R.drawable.ic_bijiao),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = SchoolColors.primaryText,
            )
        }
        // softWrap is false and maxLines is 1, so the label never wraps inside the fixed 64dp
        // width; text that does not fit is cut off rather than growing the button.
        Text(
            text = if (inCompare) "对比中" else "对比",
            color = SchoolColors.primaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 14.sp,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Only the value is ellipsized, so the label always stays fully visible and a long value is the
 * part that gets truncated.
 */
@Composable
private fun LabelValueRow(label: String, value: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = SchoolColors.tertiaryHint,
            fontSize = 14.sp,
        )
        Text(
            text = value,
            color = SchoolColors.primaryText,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Preview with every field filled, including a logo URL. inCompare is false even though the item's
 * inComparePool is true, which shows that only the parameter drives the button.
 */
@Preview(showBackground = true, widthDp = 375)
@Composable
private fun SchoolListCellFullPreview() {
    val previewItem = SchoolListItem(
        id = "1",
        name = "上海美国外籍人员子女学校",
        nameEn = "Shanghai American School",
        logo = "https://cdn.example.com/logo.png",
        gradeRangeRaw = "幼儿园-12年级",
        gradeRangeTags = "PRIMARY,JUNIOR,SENIOR",
        schoolType = AdmissionType.FOREIGN_ONLY,
        schoolTypeDesc = "外籍人员子女学校",
        tuitionMinYuan = 246_000,
        tuitionBucket = 3,
        curriculum = "IB,AP",
        isFavorite = false,
        inComparePool = true,
        circleId = null,
    )
    SchoolListCell(
        item = previewItem,
        inCompare = false,
        onClick = {},
        onAddCompare = {},
    )
}

/**
 * Preview with every optional field null, which exercises the logo fallback and the dash
 * placeholders on both label rows.
 */
@Preview(showBackground = true, widthDp = 375)
@Composable
private fun SchoolListCellNoLogoPreview() {
    val previewItem = SchoolListItem(
        id = "2",
        name = "深圳贝赛思国际学校",
        nameEn = null,
        logo = null,
        gradeRangeRaw = null,
        gradeRangeTags = null,
        schoolType = null,
        schoolTypeDesc = null,
        tuitionMinYuan = null,
        tuitionBucket = null,
        curriculum = null,
        isFavorite = null,
        inComparePool = null,
        circleId = null,
    )
    SchoolListCell(
        item = previewItem,
        inCompare = false,
        onClick = {},
        onAddCompare = {},
    )
}
