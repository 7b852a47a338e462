package school.ui.widgets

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickInterval
import com.renvator.school.ui.SchoolColors
import ui.theme.AppTheme

internal val CreamBackground = Color(0xFFFFFCE6)
/**
 * Alpha 0x33 is 51/255, about 0.2 of the badge yellow.
 */
internal val BorderTint = Color(0x33FDE501)
internal val ActiveBadgeBg = Color(0xFFFDE501)
internal val InactiveBadgeBg = Color(0xFFEEEEEE)
internal val InactiveBadgeText = Color(0xFF999999)
internal val ArrowColor = Color(0xFF999999)
internal val SubtitleColor = Color(0xFF666666)

// Style chung cho arrow / trailing text: bỏ font padding, căn giữa theo line height.
internal val ArrowTextStyle = TextStyle(
  platformStyle = PlatformTextStyle(includeFontPadding = false),
  lineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.Both,
  ),
)

/** Cell đơn trong [TwoColFieldRow]. Label muted small, value primary medium. */
@Composable
fun TwoColCell(cell: LabeledValue, modifier: Modifier = Modifier) {
  Column(
    modifier = modifier.height(48.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start,
  ) {
    // One line with an ellipsis keeps the 14sp label, the 4dp gap and the 16sp value inside the
    // fixed 48dp height.
    Text(
      text = cell.label,
      color = SchoolColors.tertiaryText,
      fontSize = 14.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
    Spacer(Modifier.height(4.dp))
    Text(
      text = cell.value,
      color = SchoolColors.primaryText,
      fontSize = 16.sp,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }
}

/**
 * 2-col field row convention.
 *
 * Xử lý các case:
 *  - Cả 2 value có giá trị → 2 cột `weight(1f) + width(1.dp) DividerColor + weight(1f)`
 *  - Chỉ 1 value có giá trị → cell đó nằm cột trái `weight(1f); Spacer(weight(1f))` (half-width, không stretch full)
 *  - Cả 2 null → skip (không emit component — return sớm, không Row rỗng)
 *  - Blank-after-trim coi như null (value được trim trong [buildFieldCells])
 *
 * Row height 48dp (dùng với [TwoColCell] bên trong cho cả 2 cột).
 */
@Composable
fun TwoColFieldRow(
  leftLabel: String,
  leftValue: String?,
  rightLabel: String,
  rightValue: String?,
  modifier: Modifier = Modifier,
) {
  val cells = buildFieldCells(leftLabel, leftValue, rightLabel, rightValue)
  // Returns before the Row when both values are null or blank, so nothing is emitted and the
  // modifier is never applied.
  if (cells.isEmpty()) return
  Row(
    modifier.fillMaxWidth().height(48.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // When the left value is null or blank, cells[0] holds the right label and value, so the right
    // field is drawn in the left column. Example: leftValue "   " with rightValue "Minh" gives one
    // cell, ("Người tạo", "Minh"), shown at half width.
    TwoColCell(cells[0], Modifier.weight(1f))
    val rightCell = cells.getOrNull(1)
    if (rightCell != null) {
      // The 40dp divider sits inside the 48dp row and is centred vertically, leaving 4dp above and
      // below.
      Box(
        Modifier
          .width(1.dp)
          .height(40.dp)
          .background(SchoolColors.divider)
      )
      // The 8dp start padding is the only gap after the divider. The left cell has no end padding.
      TwoColCell(rightCell, Modifier.weight(1f).padding(start = 8.dp))
    } else {
      // This equal-weight Spacer keeps a lone cell at half width instead of stretching it across
      // the row.
      Spacer(Modifier.weight(1f))
    }
  }
}

@Preview(showBackground = true)
@Composable
private fun TwoColFieldRowPreview() {
  AppTheme {
    Column {
      TwoColFieldRow(
        leftLabel = "Tên dạy học",
        leftValue = "CNM",
        rightLabel = "Người tạo",
        rightValue = "Minh",
      )
      TwoColFieldRow(
        leftLabel = "Tên dạy học",
        leftValue = "CNM",
        rightLabel = "Người tạo",
        rightValue = null,
      )
      // Both values are null, so this call emits nothing.
      TwoColFieldRow(
        leftLabel = "Tên dạy học",
        leftValue = null,
        rightLabel = "Người tạo",
        rightValue = null,
      )
      // A whitespace-only left value is trimmed to empty and skipped, so "Minh" moves into the
      // left column.
      TwoColFieldRow(
        leftLabel = "Tên dạy học",
        leftValue = "   ",
        rightLabel = "Người tạo",
        rightValue = "Minh",
      )
    }
  }
}

/**
 * White card wrapper 10dp rounded + 10dp padding + margin ngang 12dp.
 */
@Composable
fun WhiteCardSection(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // The first padding sits outside the clip and background, so it acts as a 12dp side margin. The
  // last padding insets the content inside the white card.
  Box(
    modifier
      .fillMaxWidth()
      .padding(horizontal = 12.dp)
      .clip(RoundedCornerShape(10.dp))
      .background(SchoolColors.bgWhite)
      .padding(10.dp),
  ) { content() }
}

/**
 * Rule resolve giá trị field → list spec cells để [TwoColFieldRow] render.
 *
 * Null hoặc blank-after-trim → skip cell. Trường hợp cả 2 skip → caller [TwoColFieldRow]
 * sẽ return sớm (không render Row rỗng).
 */
internal fun buildFieldCells(
  leftLabel: String,
  leftValue: String?,
  rightLabel: String,
  rightValue: String?,
): List<LabeledValue> = listOfNotNull(
  leftValue?.trim()?.takeIf { it.isNotEmpty() }?.let { LabeledValue(leftLabel, it) },
  rightValue?.trim()?.takeIf { it.isNotEmpty() }?.let { LabeledValue(rightLabel, it) },
)

@Preview(showBackground = true)
@Composable
private fun WhiteCardSectionPreview() {
  AppTheme {
    WhiteCardSection {
      Text("Lớp 1: Tổng 3 BT!!", fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
  }
}

/**
 * BĐHĐ / NHĐ status badge.
 *
 * Variant:
 *  - [active]=true  → nền vàng + primary text
 *  - [active]=false → nền xám nhạt + muted text
 */
@Composable
fun ActivityStatusBadge(label: String, active: Boolean, modifier: Modifier = Modifier) {
  // The clip comes before the background so the badge fill is rounded at 6dp.
  Box(
    modifier = modifier
      .clip(RoundedCornerShape(6.dp))
      .background(if (active) ActiveBadgeBg else InactiveBadgeBg)
      .padding(horizontal = 6.dp, vertical = 2.dp),
  ) {
    Text(
      text = label,
      color = if (active) SchoolColors.primaryText else InactiveBadgeText,
      fontSize = 12.sp,
      fontWeight = FontWeight.Medium,
    )
  }
}

@Preview(showBackground = true)
@Composable
private fun ActivityStatusBadgePreview() {
  AppTheme {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      ActivityStatusBadge(label = "BĐHĐ", active = true)
      ActivityStatusBadge(label = "NHĐ", active = false)
    }
  }
}

/**
 * Cream banner card — cream bg #FFFCE6 + 1dp border #FDE501/0.2 + 10dp rounded + 80dp height +
 * 12dp padding ngang + 16sp primary text. Trailing "›" arrow 20sp LineHeightStyle Center.
 */
@Composable
fun CreamBanner(
  title: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  subtitle: String? = null,
  badgeLabel: String? = null,
  badgeActive: Boolean = false,
  trailing: String? = null,
) {
  // The clip comes before the background so the fill gets the 10dp rounded corners. clickInterval
  // is placed before the padding, so it receives the full 80dp card bounds.
  Column(
    modifier
      .fillMaxWidth()
      .height(80.dp)
      .clip(RoundedCornerShape(10.dp))
      .background(CreamBackground)
      .border(1.dp, BorderTint, RoundedCornerShape(10.dp))
      .clickInterval(onClick = onClick)
      .padding(horizontal = 12.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start,
  ) {
    // Title row — 16sp primary text + trailing text tùy chọn + "›" arrow
    Row(
      Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Weight 1f on the title pushes the trailing text and the arrow to the end of the row.
      Text(
        title,
        Modifier.weight(1f),
        color = SchoolColors.primaryText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
      )
      // A blank trailing value is skipped the same way as null.
      if (!trailing.isNullOrBlank()) {
        // 14sp arrow-color trailing text
        Text(
          trailing,
          color = ArrowColor,
          fontSize = 14.sp,
          style = ArrowTextStyle,
        )
      }
      Text(
        "›",
        color = ArrowColor,
        fontSize = 20.sp,
        style = ArrowTextStyle,
      )
    }
    // Optional subtitle row — badge + 16sp subtitle text
    if (!subtitle.isNullOrBlank() || !badgeLabel.isNullOrBlank()) {
      // The gap and the second row appear only when the badge label or the subtitle is non-blank.
      // Each one is checked separately below.
      Spacer(Modifier.height(8.dp))
      Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        if (!badgeLabel.isNullOrBlank()) {
          ActivityStatusBadge(label = badgeLabel, active = badgeActive)
        }
        if (!subtitle.isNullOrBlank()) {
          Text(
            subtitle,
            color = SubtitleColor,
            fontSize = 16.sp,
            maxLines = 1,
          )
        }
      }
    }
  }
}

@Preview(showBackground = true)
@Composable
private fun CreamBannerPreview() {
  AppTheme {
    CreamBanner(
      title = "Thiết lập mẫu tính điểm",
      onClick = {},
    )
  }
}

/**
 * Cream container không title row — chỉ cream bg + border + 10dp padding + 10dp rounded.
 */
@Composable
fun CreamContainer(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // The border is drawn over the background with the same 10dp shape, and the padding that follows
  // insets only the content.
  Box(
    modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(10.dp))
      .background(CreamBackground)
      .border(1.dp, BorderTint, RoundedCornerShape(10.dp))
      .padding(10.dp),
  ) { content() }
}

@Preview(showBackground = true)
@Composable
private fun CreamContainerPreview() {
  AppTheme {
    CreamContainer {
      Text("Cart snapshot items list ở đây", fontSize = 14.sp)
    }
  }
}

/**
 * Divider section màn — 1dp height full width, màu [SchoolColors.divider].
 */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
  Box(
    modifier
      .fillMaxWidth()
      .height(1.dp)
      .background(SchoolColors.divider)
  )
}
