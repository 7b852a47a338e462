package com.renvator.module_common.mvi

/** 6 values read from one state. */
data class MviTuple6<out A, out B, out C, out D, out E, out F>(
    val a: A,
    val b: B,
    val c: C,
    val d: D,
    val e: E,
    val f: F,
)
