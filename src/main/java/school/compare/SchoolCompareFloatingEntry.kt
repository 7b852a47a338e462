/*
 * Shows a round floating button with a label above the current count, and it is visible only while
 * the count is positive. Tapping it calls onClick. Showing and hiding fade in and out. The
 * caller's modifier positions the animated container, not the circle inside it.
 */
package school.compare

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable

@Composable
fun SchoolCompareFloatingEntry(
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content stays composed during the fade-out, so it shows the latest count, such as 0,
    // until the exit animation ends.
    AnimatedVisibility(
        visible = count > 0,
        modifier =  modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Modifier order matters here: the shadow comes before the fill so it sits behind it. clip
        // = false leaves the content unclipped by the circle shape.
        Column(
            modifier = Modifier
                .size(64.dp)
                .shadow(2.dp, CircleShape, clip = false)
                .background(Color(0xfffde501), CircleShape)
                .border(width = 1.dp, color = Color.White, shape = CircleShape)
                .clickable(onClick),
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Turning off soft wrapping and allowing one line keeps the text inside the fixed 64
            // dp width. Any overflow is clipped, not ellipsized.
            Text("学校对比", color = Color(0xff252525), fontSize = 12.sp, fontWeight = FontWeight.W400, softWrap = false, maxLines = 1)
            Text(count.toString(), color = Color(0xff252525), fontSize = 15.sp, fontWeight = FontWeight.W500, softWrap = false, maxLines = 1)
        }
    }
}
