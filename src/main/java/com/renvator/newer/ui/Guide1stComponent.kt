/*
 * Shows the role options from the view model as a column of full-width, tappable rounded rows. The
 * view model is read from a composition local. Each row is drawn by ItemText. A tap goes to
 * onRoleClick, which logs an analytics event with the option's display name and then passes the
 * option's stored value to the view model as the role. ItemText is also used by the stage screen.
 */
package com.renvator.newer.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.newer.vm.NewerViewModel
import com.renvator.newer.vm.NewerViewModelLocals
import org.json.JSONObject
import ui.theme.AppColors
import ui.theme.AppTheme

@Preview
@Composable
fun Guide1stComponent() {
    // The view model is not a parameter, so a provider for this composition local must sit above
    // this composable.
    val model = NewerViewModelLocals.getLocalNewerViewModel().current
    Column(
        modifier = Modifier.padding(top = 64.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start

    ) {
        // There is one row per option, in the order returned; an empty list leaves only the top
        // padding.
        for (option in model.getRoleOptions()) {
            ItemText(option.itemName) {
                onRoleClick(model, option)
            }
        }
    }
}

private fun onRoleClick(
    model: NewerViewModel,
    option: AppCommonDictResponse,
) {
    // The event is sent before the role is applied, and it records the display name rather than
    // the stored value.
    AnalyticsServiceProxy.track("welcome_role_click", JSONObject().apply {
        put("identity", option.itemName)
    })
    model.applyArgs(role = option.itemValue)
}

@Composable
fun ItemText(str: String?, onClick: () -> Unit) {
    // A null label returns before any layout, so that option gets no row and cannot be chosen.
    str ?: return
    // Padding comes before background and clickable, so the 40dp side insets lie outside both the
    // fill and the tap area. A 24dp radius on a 48dp height gives fully round ends.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 40.dp)
            .background(color = AppColors.background, shape = RoundedCornerShape(24.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = str, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}
