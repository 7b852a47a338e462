package com.renvator.event.ui

/** The tabs of the event detail page's sticky bar, in page order. */
enum class EventAnchor(val title: String) {
    Activity("活动"),
    Introduction("介绍"),
    Detail("详情"),
    Recommend("推荐"),
}
