/*
 * Draws a search bar that only looks like an input field: an outer full-width row with the app
 * background and padding holds a rounded 36dp pill that shows a search icon next to placeholder
 * text. Tapping the pill calls onClick, and no typed text or search state is kept here. A preview
 * renders it at phone width with a no-op callback.
 */
package app.school.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable
import ui.theme.AppColors

@Composable
fun SchoolSearchBar(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "搜索"
) {
    // The background is set before the padding, so the app background also fills the 16dp side
    // bands and the 8dp top and bottom bands around the pill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.background())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 18dp corner radius is half of the 36dp height, so both ends of the pill are full
        // semicircles. Only this inner row takes the click, so taps on the outer padding band do
        // nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(AppColors.searchFieldBackground(), RoundedCornerShape(18.dp))
                .clickable { onClick() }
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With contentDescription set to null, accessibility services skip the icon, and the
            // placeholder text is what gets announced.
            Icon(Icons.Filled.Search, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.onSurface())
            Spacer(modifier = Modifier.width(6.dp))
            Text(placeholder, color = AppColors.onSurface(), fontSize = 14.sp)
        }
    }
}

@Preview(showBackground = true, widthDp = 375)
@Composable
fun SchoolSearchBarPreview() {
    // Only onClick is given, so the preview shows the default placeholder and the modifier with no
    // extra settings.
    SchoolSearchBar(onClick = {})
}
