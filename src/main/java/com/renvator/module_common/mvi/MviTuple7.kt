package com.renvator.module_common.mvi

/** 7 values read from one state. */
data class MviTuple7<out A, out B, out C, out D, out E, out F, out G>(
    val a: A,
    val b: B,
    val c: C,
    val d: D,
    val e: E,
    val f: F,
    val g: G,
)
