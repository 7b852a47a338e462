/*
 * Works like the role screen, but lists stage options. A tap logs the option's display name under
 * the key education_level in welcome_status_click, then passes its stored value to the view model
 * as the stage. Rows come from ItemText, so options with a null name are not shown.
 */
package com.renvator.newer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.newer.vm.NewerViewModel
import com.renvator.newer.vm.NewerViewModelLocals
import org.json.JSONObject

@Preview
@Composable
fun Guide2ndComponent() {
    val model = NewerViewModelLocals.getLocalNewerViewModel().current
    Column(
        modifier = Modifier.padding(top = 64.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start

    ) {
        // Rows follow the order getStageOptions returns.
        for (option in model.getStageOptions()) {
            ItemText(option.itemName) {
                onEducationLevelClick(model, option)
            }
        }
    }
}

private fun onEducationLevelClick(
    model: NewerViewModel,
    option: AppCommonDictResponse,
) {
    AnalyticsServiceProxy.track("welcome_status_click", JSONObject().apply {
        put("education_level", option.itemName)
    })
    // Only the stage is named here; the dictionary value is what the view model receives.
    model.applyArgs(stage = option.itemValue)
}
