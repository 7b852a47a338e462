/*
 * Shows a label and a value joined by one space as a small chip with a yellow-tinted, rounded
 * background, sized to its text plus padding.
 */
package school.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.school.ui.SchoolColors

/**
 * 排名标签，显示为 "label value"
 * 示例: 胡润 #12
 */
@Composable
fun RankingChip(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    // An empty value still leaves the trailing space, so "胡润" with "" becomes "胡润 ".
    val text = "$label $value"
    // Used as both the corner radius and the vertical padding, so 4 gives 4dp corners and 4dp top
    // and bottom padding.
    val corner = 4
    // The clip comes before the background so the tint follows the rounded corners, and the
    // padding comes after it so the padded area is tinted too.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(corner.dp))
            .background(SchoolColors.accentYellowTint)
            .padding(horizontal = 8.dp, vertical = corner.dp),
        color = SchoolColors.primaryText,
        fontSize = 12.sp
    )
}

/**
 * 预览渲染
 */
@Preview(showBackground = true)
@Composable
fun RankingChipPreview() {
    RankingChip(
        label = "胡润",
        value = "#12",
    )
}
