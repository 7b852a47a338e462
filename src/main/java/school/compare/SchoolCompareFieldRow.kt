/*
 * Renders one row of a school comparison table: a fixed-width label, then one value cell per
 * school id in the order given. Each school's value is trimmed, and a missing, blank or dash value
 * becomes the pending placeholder. Each cell then parses its text. When the first non-empty line
 * starts with "No." and more lines follow, the cell stacks the rank above the board name in
 * smaller secondary text. Otherwise it shows the value as one plain text.
 */
package school.compare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvator.school.ui.SchoolColors

/**
 * Placeholder for missing values; CompareValueCell also checks for it, so it never takes the
 * two-line layout.
 */
const val pendingText = "待更新"

const val dashText = "—"

@Composable
fun SchoolCompareFieldRow(
    entry: SchoolCompareFieldEntry,
    schoolIdsInOrder: List<Long>,
    valueWidth: Dp,
    labelWidth: Dp = 96.dp,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = entry.label,
            modifier = Modifier
                .width(labelWidth)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = Color(0xFF252525),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
        )

        // Cells follow schoolIdsInOrder, not the map's order. An id absent from entry.values still
        // gets a cell showing the placeholder, so columns stay aligned across rows.
        schoolIdsInOrder.forEach { schoolId ->
            val raw = entry.values[schoolId]
                ?.trim()
                .orEmpty()
                .let { if (it.isBlank() || it == dashText) pendingText else it }

            CompareValueCell(
                value = raw,
                width = valueWidth,
            )
        }
    }
}

@Composable
fun CompareValueCell(
    value: String,
    width: Dp,
) {
    val ranking = parseCompareValue(value)
    // Two lines are used only when parsing produced a board, which needs a "No." rank plus at
    // least one further line.
    val shouldRenderTwoLine = value != pendingText &&
            value != dashText &&
            ranking.board != null

    if (shouldRenderTwoLine) {
        Column(
            modifier = Modifier
                .width(width)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = ranking.rankNoValue,
                color = SchoolColors.primaryText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            Text(
                text = ranking.board.orEmpty(),
                color = SchoolColors.secondaryText,
                fontSize = 11.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        Text(
            text = value,
            modifier = Modifier
                .width(width)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = SchoolColors.primaryText,
            fontSize = 13.sp,
            fontWeight = FontWeight.W400,
        )
    }
}

data class RankingDisplay(
    val rankNoValue: String,
    val board: String?,
)

// The first non-empty line is the rank; following lines are the board, kept only for "No." ranks.
fun parseCompareValue(value: String): RankingDisplay {
    /**
     * Blank lines are dropped before picking the rank. For example, " No.3 \n\n QS board " gives
     * lines ["No.3", "QS board"], so rankNoValue is "No.3" and board is "QS board".
     */
    val lines = value.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.toList()
    val firstLine = lines.firstOrNull().orEmpty()
    /**
     * With a single line, the join yields "", which ifBlank turns into null, so a lone "No.5"
     * keeps no board.
     */
    val remaining = lines.drop(1).joinToString("\n").ifBlank { null }
    return RankingDisplay(
        rankNoValue = firstLine,
        board = if (firstLine.startsWith("No.") && remaining != null) remaining else null,
    )
}
