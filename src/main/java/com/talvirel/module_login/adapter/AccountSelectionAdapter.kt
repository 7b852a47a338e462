/*
 * Binds one account entry per row: it loads the avatar, hides the name view when the user name is
 * empty, and labels the account as enterprise or personal from its user type. BaseQuickAdapter
 * calls convert for each visible row, so views recycled from a hidden-name row are made visible
 * again here.
 */
package com.talvirel.module_login.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_login.data.response.UserAccountInfoResponse
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import app.image.ImageLoader2
import resource.ids.ResourceIds
import enums.UserType

class AccountSelectionAdapter :
    BaseQuickAdapter<UserAccountInfoResponse, BaseViewHolder>(ResourceIds.LayoutIds.itemAccountSelectonList) {

    override fun convert(holder: BaseViewHolder, item: UserAccountInfoResponse) {
        ImageLoader2.load(context, holder.getView<ImageView>(ResourceIds.ViewIds.avatar), item.avatar)
        val nameTv = holder.getView<TextView>(ResourceIds.ViewIds.nameText)
        val typeTv = holder.getView<TextView>(ResourceIds.ViewIds.statusText)
        if (TextUtils.isEmpty(item.userName)) {
            nameTv.setGone()
        } else {
            nameTv.setVisible()
            nameTv.text = item.userName
        }
        // The enum value is turned into a string before comparing, so a userType of null or any
        // other text falls through to the personal label.
        if (UserType.ENTERPRISE.value.toString() == item.userType) {
            typeTv.text = "企业"
        } else {
            typeTv.text = "个人"
        }
    }
}
