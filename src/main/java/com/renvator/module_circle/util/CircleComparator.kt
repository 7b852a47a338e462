/*
 * Lets DiffUtil match circles by circleId and treat a matched pair as unchanged only when Circle's
 * equals holds.
 */
package com.renvator.module_circle.util

import androidx.recyclerview.widget.DiffUtil
import com.renvator.module_common.data.response.Circle

class CircleComparator : DiffUtil.ItemCallback<Circle>() {
    override fun areItemsTheSame(oldItem: Circle, newItem: Circle): Boolean =
        oldItem.circleId == newItem.circleId

    override fun areContentsTheSame(oldItem: Circle, newItem: Circle): Boolean =
        oldItem == newItem
}
