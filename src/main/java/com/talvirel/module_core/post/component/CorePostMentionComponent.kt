package com.talvirel.module_core.post.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The publish page's panel for @-user and #topic suggestions; the page binds it, nothing fills it yet. */
class CorePostMentionComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
