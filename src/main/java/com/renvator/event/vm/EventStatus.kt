package com.renvator.event.vm

/** An event's or session's sign-up state on the detail page, with the tag it shows. */
enum class EventStatus(val label: String) {
    Signing("报名中"),
    Paused("报名暂停"),
    Ended("活动结束");

    val isSignUpOpen: Boolean get() = this == Signing
}
