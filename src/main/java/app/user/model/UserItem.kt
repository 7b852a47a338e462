package app.user.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A card on a profile's circle and group row; its view type picks the card layout. */
interface UserItem : MultiItemEntity {
    fun getType(): Int

    fun getViewType(): Int

    override val itemType: Int get() = getViewType()
}
