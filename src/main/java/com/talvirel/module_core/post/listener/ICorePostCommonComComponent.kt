/*
 * Abstract FrameLayout base for a view that shows a post's action counts and action status, drawn
 * by subclasses through bindActionData.
 */
package com.talvirel.module_core.post.listener

import com.talvirel.module_core.post.controllers.CommentActionListener
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talvirel.module_core.post.data.response.CorePostItemActionStatusResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse

/**
 * 帖子操作数及帖子状态容器组件
 */
abstract class ICorePostCommonComComponent @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    // Nullable listener slot that starts empty, so code using it must allow for no listener.
    var postAction: CommentActionListener?=null

    // Both arguments default to null, so an implementation must cope with a call carrying neither
    // counts nor status.
    abstract fun bindActionData(
        data: CorePostItemCountResponse? = null,
        actionData: CorePostItemActionStatusResponse? = null
    )
}
