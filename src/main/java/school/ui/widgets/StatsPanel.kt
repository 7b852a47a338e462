/*
 * Shows one AdmissionStats as up to three lines of text, leaving out any part that has no data.
 */
package school.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.school.model.AdmissionStats
import com.renvator.school.ui.SchoolColors

/** 升学数据：届别与毕业人数、各去向人数、亮点。 */
@Composable
fun StatsPanel(data: AdmissionStats) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A null or blank sourceYear is dropped, so the line reads only "毕业生 120 人"; otherwise the
        // year comes first, followed by a space.
        Text(
            text = listOfNotNull(data.sourceYear?.takeIf { it.isNotBlank() }, "毕业生 ${data.totalGraduates} 人").joinToString(" "),
            color = SchoolColors.tertiaryText,
            fontSize = 14.sp,
        )
        if (data.destinations.isNotEmpty()) {
            // Each destination becomes "region count", joined by a full-width space.
            Text(
                text = data.destinations.joinToString("　") { "${it.region} ${it.count}" },
                color = SchoolColors.primaryText,
                fontSize = 14.sp,
            )
        }
        // A null or blank highlight draws no third line.
        data.highlight?.takeIf { it.isNotBlank() }?.let {
            Text(text = it, color = SchoolColors.secondaryText, fontSize = 14.sp)
        }
    }
}
