/*
 * Maps spacing steps to dimension resource ids rather than pixel values. Callers such as ButtonCV
 * convert them with dimenToPx, and ButtonSize uses x24, x32 and x36 as button heights.
 */
package com.dortedex.core.enums

import com.dortedex.net.core.R

enum class Spacing(val value: Int) {
    x0(R.dimen.spacing_x0),
    x2(R.dimen.spacing_x2),
    x4(R.dimen.spacing_x4),
    x6(R.dimen.spacing_x6),
    x8(R.dimen.spacing_x8),
    x10(R.dimen.spacing_x10),
    x12(R.dimen.spacing_x12),
    x16(R.dimen.spacing_x16),
    x22(R.dimen.spacing_x22),
    x24(R.dimen.spacing_x24),
    x28(R.dimen.spacing_x28),
    x32(R.dimen.spacing_x32),
    x36(R.dimen.spacing_x36),
    x40(R.dimen.spacing_x40),
    x48(R.dimen.spacing_x48),
}
