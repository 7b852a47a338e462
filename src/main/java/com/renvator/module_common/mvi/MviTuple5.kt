package com.renvator.module_common.mvi

/** 5 values read from one state. */
data class MviTuple5<out A, out B, out C, out D, out E>(
    val a: A,
    val b: B,
    val c: C,
    val d: D,
    val e: E,
)
