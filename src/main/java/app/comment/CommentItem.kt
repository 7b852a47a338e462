package app.comment

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of a post's comment list: a level-1 comment, a reply, or an "expand replies" row. */
interface CommentItem : MultiItemEntity {
    /** 1 = level-1 comment, 2 = reply, 3 = expand replies. */
    val type: Int
    val uniqueId: String

    override val itemType: Int get() = type
}
