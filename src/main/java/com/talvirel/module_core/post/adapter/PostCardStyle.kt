package com.talvirel.module_core.post.adapter

/** The page a post card is shown on; CorePostItemListAdapter picks the card's header by it. */
enum class PostCardStyle { USER, SQUARE, CIRCLE, FOLLOW }
