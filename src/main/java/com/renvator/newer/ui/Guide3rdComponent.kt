/*
 * Renders a multi-select set of country chips and a bottom button that submits the choice. Each
 * chip keeps its own highlight flag and reports its value on every tap. The screen toggles that
 * value in a state list, and the button reads the list to enable itself, then to log an analytics
 * event and pass the values to the view model through applyArgs. Flag images come from each
 * option's ext JSON via extractUrl.
 */
package com.renvator.newer.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.image.ImageLoader2
import app.view.ext.hasText
import coil.compose.AsyncImage
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.ui.compose.PrimaryButton
import com.renvator.newer.R
import com.renvator.newer.vm.NewerViewModelLocals
import org.json.JSONObject
import ui.theme.AppColors
import ui.theme.AppTheme

@Composable
fun Guide3rdComponent() {
    val model = NewerViewModelLocals.getLocalNewerViewModel().current

    // 国家列表选中状态（可多选）
    val list = remember { mutableStateListOf<String>() }
    val list1 = remember {
        mutableStateListOf<String>()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 38.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // 国家列表（FlowRow 布局）
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // 渲染国家选项
            val countries = model.getCountryOptions()
            // A chip's highlight and this list's membership are separate states. They agree only
            // because both start unselected and both flip on the same tap.
            countries.forEach {
                itemCountry(
                    it.itemValue, it.itemName, extractUrl(it.ext)
                ) { countryId ->
                    if (list.contains(countryId)) {
                        list.remove(countryId) // 取消选中（支持多选）
                    } else {
                        list.add(countryId)
                    }
                }
            }
        }

        // 占位符
        Spacer(modifier = Modifier.weight(1f))

        // 主按钮（固定在底部）
        PrimaryButton(
            text = stringResource(R.string.next_step),
            enabled = list.isNotEmpty(), // 有选中状态下才可点击
            contentPadding = PaddingValues(start = 40.dp, end = 40.dp, bottom = 20.dp),
        ) {
            // Only options whose value is in the list are logged, in option order rather than tap
            // order, and null names are dropped. For example, selected values us and jp with names
            // USA and Japan give "USA、Japan".
            AnalyticsServiceProxy.track("welcome_country_click", JSONObject().apply {
                put(
                    "country", model.getCountryOptions().filter {
                        list.contains(it.itemValue)
                    }.mapNotNull { it.itemName }.joinToString("、")
                )
            })

            // Passes the selected values in the order they were tapped. This runs only when the
            // list is non-empty, because the button is otherwise disabled.
            model.applyArgs(countries = list)
        }
    }
}

/**
 * 国家选项，图片+名称
 */
@Composable
fun itemCountry(
    itemValue: String?,
    itemName: String?,
    imageUrl: String?,
    callback: (String) -> Unit
) {
    // An option with a blank value or name draws nothing, so it can never be selected or reach the
    // callback.
    if (itemValue.isNullOrBlank() || itemName.isNullOrBlank()) {
        // 数据异常直接！不要显示
        return
    }
    // 每个国家选项内部维护自己的选中状态
    var indexSelected by remember {
        // The flag belongs to this chip's composition and starts false. The parent list is never
        // read here, so the highlight follows only this chip's own taps.
        mutableStateOf(false)
    }
    // A fixed 111 by 48 dp pill. When selected it gets a border in the selected colour and a pale
    // yellow fill; otherwise the border is transparent on the unselected colour. Tap ripple is
    // turned off because indication is null.
    Row(
        modifier = Modifier
            .width(111.dp)
            .height(48.dp)
            .border(
                1.dp,
                if (indexSelected) AppColors.selectedColor() else Color.Transparent,
                shape = RoundedCornerShape(24.dp)
            )
            .background(
                if (indexSelected) Color(0xFFFFFBE6) else AppColors.unselectedColor(),
                shape = RoundedCornerShape(24.dp)
            )
            .clickable(indication = null, interactionSource = null) {
                // 选中态取反
                indexSelected = !indexSelected
                // 调用回调（传递当前国家ID）
                callback.invoke(itemValue)
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The flag is drawn only when a URL with text was found; otherwise the name sits centred
        // alone.
        if (imageUrl.hasText()) {
            AsyncImage(
                model = ImageLoader2.imageModel(imageUrl),
                contentScale = ContentScale.Crop,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 4.dp)
            )
        }

        Text(
            text = itemName,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Returns the "url" field of a JSON object string, so {"url":"a.png"} gives "a.png". It returns
 * null for null or blank input, for malformed JSON, or when the key is missing, because getString
 * throws and the catch turns that into null.
 */
fun extractUrl(jsonString: String?): String? {
    if (jsonString.isNullOrBlank()) {
        return null
    }
    return try {
        val jsonObj = JSONObject(jsonString)
        jsonObj.getString("url")
    } catch (e: Exception) {
        null
    }
}
