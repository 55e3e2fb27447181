/*
 * Models an in-app rating component as a style plus a map from Int keys to rating icons, passing
 * null content to the base class.
 */
package inapp.model

import rating.RatingIcon
import style.Style

internal class CustomRatingComponent(
    style: Style,
    val ratingIcons: Map<Int, RatingIcon>
) : InAppComponent(null, style) {
    override fun toString(): String {
        return "CustomRatingComponent{" +
                "style=${super.toString()}" +
                ",ratingIcons=$ratingIcons" +
                '}'
    }
}
