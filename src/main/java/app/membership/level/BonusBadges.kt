/*
 * Maps each bonus product, in order, to an icon badge whose image URL is that product's icon.
 */
package app.membership.level

import com.dortedex.net.features.lordenix.dashboard.models.BonusProductModel

fun List<BonusProductModel>.toBadgeItems(): List<BadgeItem.Icon> {
    return asSequence()
            .map { BadgeItem.Icon(imageUrl = it.icon) }
            .toList()

}
