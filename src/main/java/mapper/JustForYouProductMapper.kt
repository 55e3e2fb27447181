/*
 * Converts a Just For You banner product into a buy-package Package by copying fields one to one,
 * e.g. title to name and discountedPrice to price_disc.
 */
package mapper

import app.home.banner.JustForYouProduct
import com.dortedex.net.ui.homePage.buyPackage.models.Package

fun JustForYouProduct.toPackage() = Package(
    desc = description,
    exp = activePeriod,
    id = id,
    name = title,
    price = originalPrice,
    price_disc = discountedPrice,
    type = type,
    volume = volume,
    icon = icon,
    IS_MCCM = isMccm,
    MCCM_SERVICE_ID = serviceId,
    ribbon = ribbon,
    location = location
)
