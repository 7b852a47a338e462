package com.renvator.module_user.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renvator.library_basics.ext.setVisibleOrGone
import com.talvirel.module_user.databinding.ItemUserCircleAndGroupComponentBinding

/** The profile's quick entries: circles, group chats, activities, likes and favourites. */
class UserCircleAndGroupComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ItemUserCircleAndGroupComponentBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindActions(
        onCircle: () -> Unit,
        onGroup: () -> Unit,
        onActivity: () -> Unit,
        showLike: Boolean,
        showCollect: Boolean,
        onLike: () -> Unit,
        onCollect: () -> Unit
    ) {
        val entries = listOf(
            Triple(binding.entryOne, "我的圈子", onCircle),
            Triple(binding.entryTwo, "我的群聊", onGroup),
            Triple(binding.entryThree, "我的活动", onActivity),
            Triple(binding.entryFour, "我的喜欢", onLike),
            Triple(binding.entryFive, "我的收藏", onCollect)
        )
        entries.forEach { (tile, label, action) ->
            tile.labelText.text = label
            tile.root.setOnClickListener { action() }
        }
        binding.entryFour.root.setVisibleOrGone(showLike)
        binding.entryFive.root.setVisibleOrGone(showCollect)
    }
}
