/*
 * Declares two constants, DEFAULT and FIX_UNIT, with no data or behavior attached.
 */
package com.dortedex.core.utils

enum class CountDownType {
    DEFAULT,
    FIX_UNIT,
}
