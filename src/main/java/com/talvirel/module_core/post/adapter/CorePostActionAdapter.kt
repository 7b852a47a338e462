/*
 * Fills a menu of post actions, one row per action with an icon and a title. LoadMoreModule adds
 * the library's load-more support to the adapter.
 */
package com.talvirel.module_core.post.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import action.PostAction

/**
 * Each row shows one menu action's icon resource and title.
 */
class CorePostActionAdapter : BaseQuickAdapter<PostAction, BaseViewHolder>(R.Layout2.item_post_action), LoadMoreModule {

    /**
     * iconRes goes straight to setImageResource, so it must be a valid drawable resource id.
     */
    override fun convert(holder: BaseViewHolder, item: PostAction) {
        val img: AppCompatImageView = holder.getView(R.Id.iv_action_icon)
        val text: AppCompatTextView = holder.getView(R.Id.tv_action_text)

        img.setImageResource(item.iconRes)
        text.text = item.title
    }


}
