/*
 * Maps each grace-period state to an optional drawable, background color resource and help link,
 * so the home screen can style itself from a single enum value.
 */
package com.dortedex.net.features.home.enums

import com.dortedex.net.R

enum class GraceEnum (val image: Int?, val background: Int?, val url: String?) {
    DURING_GRACE(
        image = R.drawable.ic_grace_during,
        background = R.color.basic_color_orange600,
        url = null
    ),
    WARNING(
        image = R.drawable.ic_grace_warning,
        background = R.color.basic_color_red500,
        url = null
    ),
    EXPIRED(
        image = R.drawable.ic_grace_expired,
        background = R.color.neutral_color_grey5,
        url = "https://support.example/home/simcard-services/reactivation"
    ),
    /**
     * All three fields are null, so an active line has nothing to show.
     */
    ACTIVE(
        image = null,
        background = null,
        url = null
    )
}
