/*
 * Stacks a field's label over its value in one column with fixed sizes and colours.
 */
package school.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.school.ui.SchoolColors

/** One field of a detail section at full width: the label above its value, which may wrap. */
@Composable
fun VerticalFieldBlock(label: String, value: String, modifier: Modifier = Modifier) {
    // The column always fills the width, and 12dp of vertical padding separates it from the next
    // block.
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Text(text = label, color = SchoolColors.tertiaryText, fontSize = 14.sp)
        Spacer(Modifier.height(4.dp))
        // The value stands out from the label by size (16sp against 14sp), weight and colour.
        Text(text = value, color = SchoolColors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
