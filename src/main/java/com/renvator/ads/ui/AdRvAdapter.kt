/*
 * Binds each string item by painting the item's background a random pick of red, blue or green.
 */
package com.renvator.ads.ui

import android.graphics.Color
import com.renvator.ads.databinding.ItemAdBinding
import com.renvator.module_common.adapter.BaseBindingAdapter

class AdRvAdapter() :
    BaseBindingAdapter<ItemAdBinding, String>() {
    val colors = listOf(Color.RED, Color.BLUE, Color.GREEN)
    override fun ItemAdBinding.bindItem(item: String) {
        avatarImageView.setBackgroundColor(colors.random())
    }
}
