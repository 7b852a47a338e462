/*
 * Inflates one layout with five entry tiles. bindActions labels each tile with owner plus a fixed
 * word, shows or hides it, and routes its click to the matching callback. Visibility is decided
 * twice: first by whether the callback is null, then, for the last two tiles, by the show flags.
 */
package com.renvator.module_user.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renvator.library_basics.ext.setVisibleOrGone
import com.talvirel.module_user.databinding.ItemUserCircleAndGroupComponentBinding

/**
 * The profile's quick entries: circles, group chats, activities, likes and favourites. Labels start
 * with [owner] ("我的" on my page, "TA的" on another user's); an entry whose action is null is hidden.
 */
class UserCircleAndGroupComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ItemUserCircleAndGroupComponentBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindActions(
        onCircle: (() -> Unit)?,
        onGroup: (() -> Unit)?,
        onActivity: (() -> Unit)?,
        showLike: Boolean,
        showCollect: Boolean,
        onLike: () -> Unit,
        onCollect: () -> Unit,
        owner: String = "我的"
    ) {
        // Each triple pairs a tile, its label suffix and its click action; onLike and onCollect
        // are non-null, so their tiles always pass the loop's null check.
        val entries = listOf(
            Triple(binding.entryOne, "圈子", onCircle),
            Triple(binding.entryTwo, "群聊", onGroup),
            Triple(binding.entryThree, "活动", onActivity),
            Triple(binding.entryFour, "喜欢", onLike),
            Triple(binding.entryFive, "收藏", onCollect)
        )
        entries.forEach { (tile, label, action) ->
            tile.labelText.text = owner + label
            tile.root.setVisibleOrGone(action != null)
            tile.root.setOnClickListener { action?.invoke() }
        }
        // These run after the loop, so showLike and showCollect alone decide whether the like and
        // favourite tiles are shown.
        binding.entryFour.root.setVisibleOrGone(showLike)
        binding.entryFive.root.setVisibleOrGone(showCollect)
    }
}
