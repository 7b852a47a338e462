package com.renvator.module_user.ui.user.homepage.mypage

/** The tabs of the favourites page, in their order on the page. */
enum class CollectionTab {
    POST,
    COMMENT,
    TOPIC,
    ACTIVITY,
    SCHOOL
}
