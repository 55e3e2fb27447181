package com.dortedex.net.helper

/** Four values held together, like Pair and Triple. */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
