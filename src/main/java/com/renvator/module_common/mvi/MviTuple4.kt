package com.renvator.module_common.mvi

/** 4 values read from one state. */
data class MviTuple4<out A, out B, out C, out D>(
    val a: A,
    val b: B,
    val c: C,
    val d: D,
)
