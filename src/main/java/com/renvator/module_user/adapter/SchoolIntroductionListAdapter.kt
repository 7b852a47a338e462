/*
 * Binds one title and content row per page item, taking the content from the current user's
 * enterprise introduction map under the item's keyPath.
 */
package com.renvator.module_user.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GrossPageItemModels
import com.renvator.module_common.manager.UserManager
import user.R

class SchoolIntroductionListAdapter :
    BaseQuickAdapter<GrossPageItemModels, BaseViewHolder>(R.layout.item_school_introduction) {
    override fun convert(holder: BaseViewHolder, item: GrossPageItemModels) {
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        tvTitle.text = item.keyTitle
        tvContent.hint = item.navPromptTextObj
        // This is null when no introduction is stored or the key is absent, and the hint then
        // shows; the map is read at bind time, so changes appear only after a rebind.
        tvContent.text = UserManager.getEnterpriseIntroduction()?.showKeyPathValueMap?.get(item.keyPath)
    }
}
