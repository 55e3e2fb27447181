package com.dortedex.net.extensions

/** A missing flag counts as false. */
object BooleanExtensions {

    fun orFalse(value: Boolean?): Boolean = NullableExtensions.orFalse(value)

    val Boolean?.trueOrFalse: Boolean get() = this ?: false
}
