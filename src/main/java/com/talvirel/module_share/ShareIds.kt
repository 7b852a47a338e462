package com.talvirel.module_share

/** Transaction ids for WeChat requests: the kind and the time, so each request is told apart. */
object ShareIds {
    fun buildTransaction(type: String): String = type + System.currentTimeMillis()
}
