/*
 * Renders one school row in a BaseQuickAdapter list. The school name goes into the title text, and
 * the raw authStatus is decoded through AuthStatusCode.fromValue to decide whether the status icon
 * is hidden and which drawable it shows.
 */
package com.renvator.module_user.adapter

import auth.AuthStatusCode
import app.res.AppResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.UserSchoolResponse
import android.widget.ImageView

class UserSchoolListAdapter : BaseQuickAdapter<UserSchoolResponse, BaseViewHolder>(AppResources.Layout2.item_user_shool_content) {
    override fun convert(holder: BaseViewHolder, item: UserSchoolResponse) {
        holder.setText(AppResources.Id.school_title_text, item.schoolName)

        val iconView = holder.getView<ImageView>(AppResources.Id.school_icon_image)
        // Each branch except SUCCESS sets the icon visible again, because a recycled holder may
        // still be gone from an earlier verified row.
        val status = AuthStatusCode.fromValue(item.authStatus)
        when {
            status == AuthStatusCode.SUCCESS -> iconView.setGone()
            status == AuthStatusCode.FAILURE -> {
                iconView.setVisible()
                iconView.setImageResource(AppResources.Drawable2.ic_auth_failure)
            }
            status == AuthStatusCode.ONGOING -> {
                iconView.setVisible()
                iconView.setImageResource(AppResources.Drawable2.ic_auth_ongoing)
            }
            else -> {
                iconView.setVisible()
                iconView.setImageResource(AppResources.Drawable2.ic_auth_unverified)
            }
        }
    }

}
