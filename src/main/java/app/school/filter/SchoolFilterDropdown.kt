/*
 * Draws a full-screen dimmed scrim with a white panel on top, listing one filter's options as
 * toggle rows above three buttons. The composable keeps no state. Rows count as checked when their
 * key is in selected, and every tap leaves through a callback, so the caller must pass an updated
 * selected for a highlight to change. Cancel and tapping outside the panel use separate callbacks.
 */
package app.school.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import app.school.model.FilterKind
import com.renvator.school.ui.SchoolColors

/**
 * 筛选下拉面板：多选项列表 + 「重置」「确定」；点击面板外的遮罩关闭面板。
 */
@Composable
fun SchoolFilterDropdown(
    type: FilterKind,
    selected: Set<String>,
    options: List<DropdownOption>,
    onToggle: (DropdownOption) -> Unit,
    onReset: () -> Unit,
    onApply: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // This scrim sits behind the panel, so only taps outside the panel reach onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickable(onClick = onDismiss),
    ) {
        // The empty click handler swallows taps on the panel's gaps and padding, so they don't
        // fall through to the scrim and dismiss it.
        Column(modifier = Modifier.fillMaxWidth().background(SchoolColors.bgWhite).clickable(onClick = {})) {
            // Capping the list at 320dp lets long option lists scroll inside the panel while the
            // button row stays in view.
            LazyColumn(modifier = Modifier.heightIn(max = 320.dp)) {
                // Each key joins the filter kind and the option key; for example, a CITY option
                // with key 12 gives "CITY_12". Two options of one kind with the same key would
                // clash, and LazyColumn throws on duplicate keys.
                items(options, key = { "${type.name}_${it.key}" }) { option ->
                    val checked = option.key in selected
                    // A checked row gets W600 weight and the yellow tint background. Padding comes
                    // after clickable, so the whole padded row takes taps.
                    Text(
                        text = option.displayName,
                        color = SchoolColors.primaryText,
                        fontSize = 14.sp,
                        fontWeight = if (checked) FontWeight.W600 else FontWeight.W400,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (checked) SchoolColors.accentYellowTint else SchoolColors.bgWhite)
                            .clickable { onToggle(option) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each button has weight 1f, so the three split the row width equally after the
                // two 12dp gaps.
                DropdownButton("取消", SchoolColors.bgCard, Modifier.weight(1f), onCancel)
                DropdownButton("重置", SchoolColors.bgCard, Modifier.weight(1f), onReset)
                DropdownButton("确定", SchoolColors.accentYellow, Modifier.weight(1f), onApply)
            }
        }
    }
}

/**
 * This is a rounded pill label. Only vertical padding is set because the caller's modifier
 * supplies the width, and padding after clickable makes the padded area tappable.
 */
@Composable
private fun DropdownButton(text: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
    Text(
        text = text,
        color = SchoolColors.primaryText,
        fontSize = 14.sp,
        modifier = modifier
            .background(color, RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        textAlign = TextAlign.Center,
    )
}
