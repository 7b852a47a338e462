/*
 * Holds two composable lambdas, a guide image and a button label, created once so every caller
 * receives the same instances on each recomposition.
 */
package com.renvator.newer.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import resources.ResourceIds
import ui.theme.AppTheme

internal object NewerGuideScreenSingletons {
    /**
     * contentDescription is null, so accessibility services treat the image as decorative.
     */
    val iconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = ResourceIds.DrawableRes.guideImage),
            contentDescription = null
        )
    }
    /**
     * Copies titleMedium and changes only the weight to bold, so the other text settings still
     * come from the theme.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text("开启不卷", style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
    }
}
