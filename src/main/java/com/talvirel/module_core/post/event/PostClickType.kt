package com.talvirel.module_core.post.event

/** The clicks a video detail page's components hand to its activity through PostClickEvent. */
enum class PostClickType { ON_LOOK_USER_DETAIL, ON_USER_FOLLOW, ON_LOOK_CIRCLE_DETAIL }
