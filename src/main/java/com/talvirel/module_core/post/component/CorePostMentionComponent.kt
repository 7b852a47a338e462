package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The @-mention / #topic suggestion panel over a comment or post editor. */
class CorePostMentionComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** What the panel shows: nothing, matching users, or the "no user found" state. */
    enum class MentionTypeEnum { NONE, USER, USER_EMPTY }
}
