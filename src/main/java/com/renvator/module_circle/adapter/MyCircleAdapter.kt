/*
 * Binds each of the user's circles to a row showing its name, avatar, a new-posts dot and a joined
 * icon, and opens that circle's screen when the row is tapped. The divider flag depends on
 * selectedPosition, which a caller must set away from -1 before it has any effect.
 */
package com.renvator.module_circle.adapter

import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_circle.databinding.ModuleCircleItemMineBinding
import com.renvator.module_circle.ui.CircleActivity
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.data.response.Circle
import app.view.ext.setCircleImage

class MyCircleAdapter : BaseBindingAdapter<ModuleCircleItemMineBinding, Circle>() {

    /**
     * Holds -1 until a caller sets it. While it is -1, bindItem leaves the divider alone.
     */
    var selectedPosition = -1

    override fun ModuleCircleItemMineBinding.bindItem(item: Circle) {
        val position = getItemPosition(item)
        // Once a selection exists, only the row whose looked-up position equals selectedPosition
        // gets a true divider flag. Every other row gets false.
        if (selectedPosition != -1) {
            divider.setVisibleOrGone(selectedPosition == position)
        }
        name.text = item.circleName.orEmpty()
        avatar.setCircleImage(item)
        dot.setVisibleOrGone(item.hasNewPosts)
        icon.setVisibleOrGone(item.hasJoined)
        root.setClickListener { CircleActivity.start(it.context, item.circleId) }
    }

}
