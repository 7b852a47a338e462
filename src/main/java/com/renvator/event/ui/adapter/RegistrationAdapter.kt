/*
 * Binds ActivityInfo rows for the registration list and passes two button taps to callbacks that
 * the hosting fragment installs. The isEnded flag switches between the ended icon and the
 * titleText button. Both click handlers capture the current item, which is why they are reattached
 * on every bind.
 */
package com.renvator.event.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.View
import app.image.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.databinding.ItemActivityRegistrationBinding

class RegistrationAdapter :
    BaseQuickAdapter<ActivityInfo, BaseViewHolder>(com.renvator.event.R.layout.item_activity_registration), LoadMoreModule {

    /**
     * Stays null until a setter is called, and the safe call means a tap before then does nothing.
     */
    private var onDetailClickListener: ((ActivityInfo) -> Unit)? = null
    private var onActionClickListener: ((ActivityInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ActivityInfo) {
        val binding = ItemActivityRegistrationBinding.bind(holder.itemView)

        // 加载封面图
        ImageLoader2.loadImage(context, binding.avatarImage, item.coverImage)

        // 活动名称
        binding.statusText.text = item.title
        // 活动日期
        binding.dateText.text = item.sessionDateDisplay ?: ""
        
        // 判断是否已结束
        val isEnded = item.isEnded

        // 已结束时展示
        binding.statusIcon.visibility = if (isEnded) View.VISIBLE else View.GONE

        // 未结束时展示取消按钮
        binding.titleText.visibility = if (!isEnded) View.VISIBLE else View.GONE

        // 取消按钮点击事件
        binding.titleText.setOnClickListener {
            // MyRegistrationFragment registers this listener to run its cancel confirmation.
            onDetailClickListener?.invoke(item)
        }

        // 详情点击事件
        binding.subtitleText.setOnClickListener {
            // MyRegistrationFragment registers this listener to open the reservation detail
            // screen.
            onActionClickListener?.invoke(item)
        }
    }

    /**
     * 设置取消按钮点击监听器
     */
    fun setOnDetailClickListener(listener: (ActivityInfo) -> Unit) {
        this.onDetailClickListener = listener
    }

    /**
     * 设置详情按钮点击监听器
     */
    fun setOnActionClickListener(listener: (ActivityInfo) -> Unit) {
        this.onActionClickListener = listener
    }
}
