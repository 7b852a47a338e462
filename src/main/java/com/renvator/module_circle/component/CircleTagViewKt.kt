/*
 * Renders a list of strings as one horizontal row of small rounded tag labels: TagRow lays out a
 * Row and draws each string with CircleTag, and a preview composable supplies sample tags.
 */
package com.renvator.module_circle.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TagRow(list: List<String>){
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Tags appear in list order; an empty list gives an empty Row, and Row never wraps onto a
        // second line.
        for (tagRes in list) {
            CircleTag(tagRes)
        }
    }
}

@Preview
@Composable
fun TagRowPreview() {
    TagRow(listOf("QS第1名", "US第51名", "外籍"))
}

@Composable
fun CircleTag(text:String){
    // Modifier order matters here: the first end padding sits outside the background to space tags
    // apart, while the later padding falls inside the rounded background as the text inset.
    Text(text = text, modifier = Modifier
        .padding( end = 8.dp)
        .background(Color(0xFFFFFACC), shape = RoundedCornerShape(4.dp))
        .padding(horizontal = 6.dp, vertical = 2.dp), color = Color(0xFFD4A600), fontSize = 12.sp)

}
