package com.renvator.module_common.router

/** The screen that opened the school verification, handed on in its intent. */
enum class ScreenSource {
    CIRCLE_TAB,
    CIRCLE_PAGE,
    SQUARE
}
