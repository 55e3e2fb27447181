/*
 * Gives the shimmer animation start and stop names; @JvmOverloads supplies the two-argument
 * constructor that XML inflation calls.
 */
package com.dortedex.net.features.digitalVoucher.views

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

/** The shimmering placeholder of the digital-voucher loading layout. */
class DigitalVoucherShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShimmerFrameLayout(context, attrs) {

    fun start() = startShimmer()

    fun stop() = stopShimmer()
}
