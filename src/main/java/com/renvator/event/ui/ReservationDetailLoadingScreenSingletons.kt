/*
 * Holds one composable lambda as a fixed value: a 20dp back icon painted from a drawable resource
 * with the theme's icon tint and an accessibility description, shared by every caller.
 */
package com.renvator.event.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import common.R
import ui.theme.AppColors

internal object ReservationDetailLoadingScreenSingletons {
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "返回",
            modifier = Modifier.size(20.dp),
            tint = AppColors.iconTint()
        )
    }
}
