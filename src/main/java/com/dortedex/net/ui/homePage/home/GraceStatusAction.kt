/*
 * The status is uppercased before the comparison, so "expired" matches EXPIRED and opens its URL,
 * or an empty one if there is none. Any other status goes to the fragment.
 */
package com.dortedex.net.ui.homePage.home

import com.dortedex.net.features.home.enums.GraceEnum
import navigation.openUrl

internal class GraceStatusAction(
    private val status: String,
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        if (GraceEnum.EXPIRED.name == status.uppercase()) {
            fragment.openUrl(GraceEnum.EXPIRED.url.orEmpty())
        } else {
            fragment.onGraceOtherStatus()
        }
    }
}
