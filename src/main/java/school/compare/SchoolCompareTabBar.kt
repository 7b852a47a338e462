/*
 * Draws one row of clickable tab titles. The bar keeps no state of its own: the caller holds
 * selectedIndex and must pass a new one after onTabClick reports a tap, or the highlight does not
 * move.
 */
package school.compare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickInterval
import com.renvator.school.ui.SchoolColors

/**
 * The compare page's section tabs; the selected one is bold over a yellow bar.
 */
@Composable
fun SchoolCompareTabBar(
    tabs: List<String>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceEvenly leaves equal gaps before, between and after the tabs, so each tab is as wide as
    // its text plus 8dp padding on each side.
    Row(
        modifier = modifier.background(SchoolColors.bgWhite),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An index outside tabs, such as -1, leaves every tab unselected, and an empty list draws
        // an empty row.
        tabs.forEachIndexed { index, title ->
            val selected = index == selectedIndex
            // fillMaxHeight makes each column as tall as the row, so a tap anywhere in that height
            // reaches onTabClick.
            Column(
                modifier = Modifier.fillMaxHeight().clickInterval { onTabClick(index) }.padding(horizontal = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = title,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    color = if (selected) SchoolColors.primaryText else SchoolColors.tertiaryText,
                )
                // The bar is drawn for every tab, in the background colour when unselected, so a
                // change of selection never shifts the layout.
                Box(
                    Modifier.padding(top = 4.dp).width(16.dp).height(3.dp)
                        .background(if (selected) SchoolColors.accentYellow else SchoolColors.bgWhite),
                )
            }
        }
    }
}
