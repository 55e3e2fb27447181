package com.dortedex.net.features.transferBalance.helpers

/** A typed amount that parsed as a number above zero. */
fun Int?.isValidNumber(): Boolean = this != null && this > 0
