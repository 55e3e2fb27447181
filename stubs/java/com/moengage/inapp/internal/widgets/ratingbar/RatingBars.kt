// Stand-ins for the marketing SDK in-app module's rating bars (not served): Android rating bars with a star
// tint, and a custom one that keeps the icon of each rating value.
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.content.res.ColorStateList
import android.widget.RatingBar
import com.moengage.inapp.internal.model.enums.RatingType
import rating.RatingIcon

open class BaseRatingBar(context: Context) : RatingBar(context) {
    fun setColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
    }
}

class MoERatingBar(context: Context) : BaseRatingBar(context)

class MoECustomRatingBar(context: Context, val ratingType: RatingType) : BaseRatingBar(context) {
    private var ratingIcons: Map<Int, RatingIcon> = emptyMap()

    fun setRatingIcons(icons: Map<Int, RatingIcon>) {
        ratingIcons = icons
    }
}
