package com.dortedex.net.extensions

/** Null-safe values: a missing number counts as zero, a missing flag as false. */
object NullableExtensions {

    fun orFalse(value: Boolean?): Boolean = value ?: false

    fun orZero(value: Double?): Double = value ?: 0.0
}
