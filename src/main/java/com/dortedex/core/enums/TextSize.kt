/*
 * Maps text size steps to dimension resource ids rather than sizes. ButtonSize uses x11, x12 and
 * x14, and ButtonCV resolves them with getDimension and applies the result in pixels.
 */
package com.dortedex.core.enums

import com.dortedex.net.core.R

enum class TextSize(val value: Int) {
    x0(R.dimen.text_size_x0),
    x2(R.dimen.text_size_x2),
    x4(R.dimen.text_size_x4),
    x6(R.dimen.text_size_x6),
    x8(R.dimen.text_size_x8),
    x11(R.dimen.text_size_x11),
    x12(R.dimen.text_size_x12),
    x14(R.dimen.text_size_x14),
    x16(R.dimen.text_size_x16),
    x18(R.dimen.text_size_x18),
    x20(R.dimen.text_size_x20),
    x24(R.dimen.text_size_x24),
    x28(R.dimen.text_size_x28),
    x32(R.dimen.text_size_x32),
    x48(R.dimen.text_size_x48),
}
