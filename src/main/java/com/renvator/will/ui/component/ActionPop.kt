/*
 * Draws a tappable banner with a white coin line and, beneath it, an optional yellow remark line,
 * or draws nothing while hidden. The caller owns both the visibility flag and the tap action.
 */
package com.renvator.will.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable

/** The coin banner of a wish page after a blessing or encouragement; a tap ([onViewTap]) opens the treasure page. */
@Composable
fun showActionPop(
    visible: Boolean,
    coinText: String,
    remark: String,
    onViewTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning early emits no layout at all, so a hidden banner takes up no space.
    if (!visible) return
    // clickable comes before padding, so the whole background, including its 12dp inset, takes the
    // tap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xE6252525), RoundedCornerShape(8.dp))
            .clickable(onViewTap)
            .padding(12.dp)
    ) {
        Text(text = coinText, color = Color.White, fontSize = 14.sp)
        // An empty remark drops the second line instead of leaving a blank one.
        if (remark.isNotEmpty()) Text(text = remark, color = Color(0xFFFDE501), fontSize = 12.sp)
    }
}
