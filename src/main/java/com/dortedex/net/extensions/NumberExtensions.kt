package com.dortedex.net.extensions

/** A missing number counts as zero. */
object NumberExtensions {

    fun orZero(value: Int?): Int = value ?: 0
}
