package com.talvirel.module_core.post.controllers

import android.view.View

/** The actions of a post's like/collect/comment/share bars, handled by CorePostCommentController. */
interface CommentActionListener {
    fun onLikeClick(view: View)
    fun onCollectClick(view: View)
    fun onClickCommentAction(triggerByKeyboard: Boolean = false, isPostVideo: Boolean = false)
    fun onShowGuide(view: View)
}
