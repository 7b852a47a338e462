/*
 * Shows a user's circles and groups as cards in one multi-type list. Four item kinds map onto two
 * layouts, each shared by one circle kind and one group kind. convert sends each item to
 * convertCircle or convertGroup by its runtime class. Both binders clear and reshape the same
 * three icons, set the card colours and pick a title by whether the item belongs to the current
 * user. They then fill the icons, circles through setCircleImage and groups through loadAvatar.
 */
package com.renvator.module_user.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.widget.RadiusImageView
import app.image.ImageLoader2
import user.R
import app.user.model.ItemKind
import app.user.model.UserCircleItem
import app.user.model.UserGroupItem
import app.user.model.UserItem
import app.util.DensityUtils
import app.view.ext.setCircleImage

class UserCircleAndGroupAdapter : BaseMultiItemQuickAdapter<UserItem, BaseViewHolder>() {

    /**
     * Circle_0 and Group_0 share one layout, and Circle_1 and Group_1 share another, so only the
     * type constant tells a circle from a group.
     */
    init {
        addItemType(
            ItemKind.Circle_0.type,
            R.layout.item_user_circle_and_group
        )
        addItemType(
            ItemKind.Circle_1.type,
            R.layout.item_user_circle_and_group_select_one
        )
        addItemType(
            ItemKind.Group_0.type,
            R.layout.item_user_circle_and_group
        )
        addItemType(
            ItemKind.Group_1.type,
            R.layout.item_user_circle_and_group_select_one
        )
    }

    /**
     * Computed once per adapter from the application context and used as the circle icon size;
     * loadAvatar works out its own 32dp value from the adapter's context instead.
     */
    val imageSize = DensityUtils.dpToPx(AppContextHolder.application, 32f)

    override fun convert(holder: BaseViewHolder, item: UserItem) {
        // A UserItem that is neither a circle item nor a group item gets no binding here.
        if (item is UserCircleItem) convertCircle(holder, item)
        else if (item is UserGroupItem) convertGroup(holder, item)

    }

    /**
     * Loads a group avatar into a fixed 32dp square with animation turned off, passing the url to
     * ImageLoader2 as given, null included.
     */
    fun loadAvatar(url: String? = null, view: AppCompatImageView) {
        val imageSize = DensityUtils.dpToPx(context, 32f)
        ImageLoader2.load(
            context, view, url, width = imageSize,
            height = imageSize,
            config = {
                enableAnimation = false
            }
        )
    }

    fun convertCircle(holder: BaseViewHolder, item: UserCircleItem) {
        val shapeRelativeLayout =
            holder.getView<ShapeRelativeLayout>(R.id.shapeRelativeLayout)
        val tvTitle = holder.getView<AppCompatTextView>(R.id.tvCardTitle)
        val imgEnter = holder.getView<AppCompatImageView>(R.id.imgEnter)
        val firstIcon = holder.getView<RadiusImageView>(R.id.firstIcon)
        val secondIcon = holder.getView<RadiusImageView>(R.id.secondIcon)
        val thirdIcon = holder.getView<RadiusImageView>(R.id.thirdIcon)
        val iconList = listOf(firstIcon, secondIcon, thirdIcon)
        // Reset on every bind because the holder may last have shown a group card with oval icons,
        // and an old image would stay where this item has fewer entries.
        iconList.forEach {
            it.setImageDrawable(null)
            it.isOval = false
            it.setCornerRadius(DensityUtils.dpToPx(context, 5f))
        }
        val shapeDrawableBuilder = shapeRelativeLayout.shapeDrawableBuilder
        shapeDrawableBuilder.setSolidColor("#337FAFFF".toColorInt())
        shapeDrawableBuilder.intoBackground()

        imgEnter.setImageResource(R.mipmap.icon_circle)
        holder.apply {
            // The first-person title is used only when UserManager reports item.userId as the
            // current user, and every other user gets the third-person form.
            if (UserManager.isCurrentUser(item.userId)) {
                tvTitle.text = "我的圈子"
            } else {
                tvTitle.text = "TA的圈子"
            }
            tvTitle.setTextColor("#5090FD".toColorInt())
        }
        // A null list leaves all icons cleared, and with fewer than three entries the unused icons
        // stay empty. With five entries, indexes 2, 3 and 4 load into the third icon in turn,
        // and the last one stays.
        item.itemInfo?.forEachIndexed { index, circleInfo ->
            // Items past the second all go into the third icon
            val icon = when (index) {
                0 -> firstIcon
                1 -> secondIcon
                else -> thirdIcon
            }
            icon.setCircleImage(
                circleInfo,
                width = imageSize,
                height = imageSize
            )
        }
    }

    fun convertGroup(holder: BaseViewHolder, item: UserGroupItem) {
        val shapeRelativeLayout =
            holder.getView<ShapeRelativeLayout>(R.id.shapeRelativeLayout)
        val tvTitle = holder.getView<AppCompatTextView>(R.id.tvCardTitle)
        val imgEnter = holder.getView<AppCompatImageView>(R.id.imgEnter)
        val firstIcon = holder.getView<RadiusImageView>(R.id.firstIcon)
        val secondIcon = holder.getView<RadiusImageView>(R.id.secondIcon)
        val thirdIcon = holder.getView<RadiusImageView>(R.id.thirdIcon)
        val iconList = listOf(firstIcon, secondIcon, thirdIcon)
        // Same reset as for circles, but oval with no corner radius, so a view reused from a
        // circle card loses its rounded-square shape.
        iconList.forEach {
            it.setImageDrawable(null)
            it.isOval = true
            it.setCornerRadius(0)
        }
        val shapeDrawableBuilder = shapeRelativeLayout.shapeDrawableBuilder
        shapeDrawableBuilder.setSolidColor("#3395FFA2".toColorInt())
        shapeDrawableBuilder.intoBackground()

        imgEnter.setImageResource(R.mipmap.icon_group)
        holder.apply {
            if (UserManager.isCurrentUser(item.userId)) {
                tvTitle.text = "我的群聊"
            } else {
                tvTitle.text = "TA的群聊"
            }
            tvTitle.setTextColor("#2DC048".toColorInt())
        }
        // As with circles, a null groups list leaves all three icons empty, and every group after
        // the second overwrites the third icon, so only the last one stays there.
        item.groups?.forEachIndexed { index, circleInfo ->
            // Items past the second all go into the third icon
            val icon = when (index) {
                0 -> firstIcon
                1 -> secondIcon
                else -> thirdIcon
            }
            // Group avatars go through loadAvatar's fixed size and no-animation config, while
            // circle images use setCircleImage with the imageSize field.
            loadAvatar(circleInfo.groupAvatar, icon)
        }
    }
}
