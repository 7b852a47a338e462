package com.renvator.module_common.mvi

/**
 * 一元组
 * 用于包装单个值
 */
data class MviTuple1<out A>(val a: A)
