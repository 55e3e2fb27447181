/*
 * Converts between buy-package Package, Product and Just For You products. toProducts picks the
 * effective price: the discount counts only when it lies from 1 to one below the price. For
 * example, price 50000 with discount 45000 gives 45000, while a discount of 0 or 60000 gives
 * 50000. The context is not read.
 */
package mappers

import android.content.Context
import app.home.banner.JustForYouProduct
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.buyPackage.models.Product

/** A discount price counts only when it is positive and below the normal price. */
fun List<Package>.toProducts(@Suppress("UNUSED_PARAMETER") context: Context): List<Product> =
    map { Product(it, if (it.price_disc in 1 until it.price) it.price_disc else it.price) }

fun Product.toPackage(): Package = pkg

fun Product?.toJustForYouProduct(): JustForYouProduct {
    // A null product maps from an empty Package with a price of 0.
    val pkg = this?.pkg ?: Package()
    val price = this?.formattedPrice ?: 0
    // A blank exp or volume shows as "-" in the display fields.
    return JustForYouProduct(
        pkg.id, pkg.name, Utils.formatRupiahPrefixed(pkg.price.toString()), Utils.formatRupiahPrefixed(price.toString()),
        pkg.percent.orEmpty(), this?.isDiscount ?: false, pkg.exp.ifBlank { "-" }, pkg.desc.orEmpty(), pkg.price, price,
        pkg.volume, pkg.volume.ifBlank { "-" }, pkg.exp, pkg.type, pkg.IS_MCCM, pkg.MCCM_SERVICE_ID, pkg.icon,
        pkg.stock ?: 0, "", 0, false, "", "", location = ""
    )
}
