package com.renvator.module_common.mvi

/**
 * 三元组类（类似 kotlin.Triple）
 * 当我们需要返回三个值时使用
 */
data class MviTuple3<out A, out B, out C>(
    val a: A,
    val b: B,
    val c: C,
)
