package com.renvator.module_user.ui.user.homepage.mypage

/** The tabs of the likes page, in their order on the page. */
enum class LikeTab {
    POST,
    COMMENT
}
