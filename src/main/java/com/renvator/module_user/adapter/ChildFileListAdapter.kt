/*
 * Fills a child profile card per relation with name, birthday, school name and avatar. The sex and
 * stage codes are turned into readable labels through their enum lookups. It holds no selection or
 * other state.
 */
package com.renvator.module_user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.UserRelationsResponse
import com.renvator.module_common.widget.RadiusImageView
import enums.GuideStage
import enums.Sex
import app.image.ImageLoader2
import app.res.AppResources

/**
 * 孩子档案列表
 */
class ChildFileListAdapter :
    BaseQuickAdapter<UserRelationsResponse, BaseViewHolder>(AppResources.Layout2.item_child_file) {
    override fun convert(holder: BaseViewHolder, item: UserRelationsResponse) {
        holder.setText(AppResources.Id.tv_user_name, item.userName)
        // The safe call yields null when fromValue finds no matching sex, and that null is what
        // gets set as the text.
        holder.setText(AppResources.Id.tv_sex, Sex.fromValue(item.sex)?.displayName)
        holder.setText(AppResources.Id.tv_birthday, item.birthday)
        holder.setText(
            AppResources.Id.tv_stage, GuideStage.fromValue(item.stage)?.label
        )
        // A relation without a school yields a null school name here, not an exception.
        holder.setText(AppResources.Id.tv_school, item.school?.schoolName)

        val imageView = holder.getView<RadiusImageView>(AppResources.Id.iv_avatar)
        ImageLoader2.loadImage(this.context, imageView, item.avatar)
    }
}
