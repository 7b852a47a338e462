/*
 * Draws a pill-shaped call-to-action control: a 40 dp tall row, filled yellow when activated and
 * white otherwise, holding an optional 16 dp icon followed by a text label. Taps go to the
 * caller's onClick through the clickInterval modifier. The three previews show the activated,
 * inactive and icon-bearing states.
 */
package school.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.school.ui.SchoolColors
import app.compose.clickInterval

/** 圆角按钮内容：图标 + 标签（高 40） */
@Composable
fun CTAButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    activated: Boolean = false,
) {
    // The activated flag changes only the fill; the icon and text keep the primary text colour in
    // both states.
    val bg = if (activated) SchoolColors.accentYellow else SchoolColors.bgWhite
    // Order matters: clip comes before background so the fill is cut to the 20 dp corners, which
    // at 40 dp height give fully round ends; padding comes after the click modifier so the padded
    // edges are tappable too.
    Row(
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(bg)
            .clickInterval(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon the Row holds only the text, so no 6 dp gap is added.
        if (icon != null) {
            Icon(imageVector = icon, contentDescription = null,
                modifier = Modifier.size(16.dp), tint = SchoolColors.primaryText)
        }
        Text(text = text, fontSize = 14.sp, fontWeight = FontWeight.Medium,
            color = SchoolColors.primaryText)
    }
}

@Preview(showBackground = true)
@Composable
fun CTAButtonActivatedPreview() { CTAButton(text = "对比中", activated = true, onClick = {}) }

@Preview(showBackground = true)
@Composable
fun CTAButtonInactivePreview() { CTAButton(text = "收藏", activated = false, onClick = {}) }

@Preview(showBackground = true)
@Composable
fun CTAButtonWithIconPreview() {
    CTAButton(text = "收藏", icon = Icons.Filled.Star, activated = false, onClick = {})
}
