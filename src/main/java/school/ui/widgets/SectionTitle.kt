/*
 * Renders a section heading as 16 sp medium-weight text in the primary text colour, with 8 dp of
 * space below it; the preview shows one sample title.
 */
package school.ui.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.school.ui.SchoolColors

@Preview(showBackground = true)
@Composable
fun SectionTitlePreview() {
    SectionTitle("招生与入学")
}
/** 带下边距的标题 */
@Composable
fun SectionTitle(title: String, modifier: Modifier = Modifier) {
    // The bottom padding is chained after the caller's modifier, so it sits inside any size or
    // padding the caller set.
    Text(
        text = title,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        color = SchoolColors.primaryText,
        modifier = modifier.padding(bottom = 8.dp),
    )
}
