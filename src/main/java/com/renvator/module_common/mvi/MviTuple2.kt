package com.renvator.module_common.mvi

/**
 * 二元组
 * 当我们需要返回多个值时使用
 */
data class MviTuple2<out A, out B>(val a: A, val b: B)
