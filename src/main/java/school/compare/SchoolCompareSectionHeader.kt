/*
 * Draws a full-width white title bar with centred text for a comparison section. Both branches use
 * the same box layout and differ only in text styling. The highlighted form uses a lighter grey at
 * normal weight, and the default uses a darker colour at medium weight.
 */
package school.compare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier comes first in the chain, so padding or sizing from it lands outside the
 * white background and the inner 16/8 dp padding.
 */
@Composable
fun SchoolCompareSectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
) {
    // highlighted defaults to false, so callers that leave it out get the darker, medium-weight
    // title.
    if (highlighted) {
        Box(
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // textAlign centres each line of a wrapped title; contentAlignment alone only centres
            // the text block as a whole.
            Text(
                text = title,
                color = Color(0xff666666),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        Box(
            modifier =
            modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                color = Color(0xff252525),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
            )
        }
    }

}
