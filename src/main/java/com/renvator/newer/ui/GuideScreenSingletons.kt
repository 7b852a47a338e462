/*
 * Keeps composable lambdas in an object, so each use refers to one stored instance.
 */
package com.renvator.newer.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import ui.theme.AppTheme

internal object GuideScreenSingletons {
    /**
     * Button content for a RowScope slot: a fixed label in bold titleMedium.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "开启不卷",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
    /**
     * Empty content.
     */
    val previewLambda: @Composable () -> Unit = {}
}
