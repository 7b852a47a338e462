/*
 * Turns the adapter's ItemClickListener callback into the action handler's long-press path, so a
 * click reported through that listener behaves like a long press on the row.
 */
package com.talvirel.module_core.post.adapter

import android.view.View
import com.talvirel.module_core.post.business.imp.CorePostItemActionHandlerImpl
import com.talvirel.module_core.post.data.response.CorePostItemResponse

class ItemChildClickForwarder(
    private val actionHandler: CorePostItemActionHandlerImpl
) : CorePostItemListAdapter.ItemClickListener {

    override fun onItemClick(
        view: View, postItemDTO: CorePostItemResponse, position: Int
    ) {
        actionHandler.handlerItemOnLongAction(position, postItemDTO)
    }
}
