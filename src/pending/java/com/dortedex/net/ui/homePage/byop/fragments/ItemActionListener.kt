/*
 * Responds to actions on a cart item shown by ByopConfirmationFragment by rewriting the fragment's
 * package list, adapters, price fields and shared Consta flags. A "delete" action adds the item to
 * listPackage, marks it as the selected cross-sell, restores it in the promo adapter and logs an
 * event. Any other action clears upsell state and drops the matching packages. Both paths set
 * prices from the CheckoutSummary passed in at construction, shift the byopPackages totals and end
 * with refreshPrices.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import byopitems.ByopCartItem
import byopactions.CartItemActionListener
import byopmodels.CheckoutSummary
import byopmodels.ByopPackageItem
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import java.util.Locale

class ItemActionListener internal constructor(private val fragment : ByopConfirmationFragment, private val summary : CheckoutSummary) : CartItemActionListener
{
    override fun onItemAction(item : ByopCartItem, position : Int, type : Any)
    {
        // Only a type equal to the string "delete" takes this branch; values of any other type
        // fall through to removal.
        if (type == "delete")
        {
            fragment.selectedCrossSell = item
            // Uppercasing with Locale.ENGLISH keeps the type text independent of the device
            // locale.
            val upsellItem = ByopPackageItem(
                item.name,
                item.price,
                item.price_disc,
                item.id,
                item.type.uppercase(Locale.ENGLISH),
                item.volume
            )
            fragment.listPackage.add(upsellItem)
            fragment.byopCartSummaryAdapter.updateItems(fragment.listPackage)
            fragment.promoBonusAdapter.restoreItem(position)
            fragment.promoBonusAdapter.notifyItemChanged(position)
            // Prices are derived from the summary snapshot, so repeated adds don't stack. For
            // example, a summary finalPrice of 50000 and a price_disc of 10000 give 60000 each
            // time, and a price of 15000 gives a totalSaving of 5000, which is added to
            // summary.discount.
            fragment.finalPrice = summary.finalPrice.toInt() + item.price_disc
            fragment.listPrice = summary.listPrice.toInt() + item.price
            fragment.totalSaving = item.price - item.price_disc
            fragment.discountPercent = summary.discount.toInt() + fragment.totalSaving
            // These totals change in place instead, so each add and each removal moves them from
            // their current value.
            fragment.byopPackages.discount += item.price_disc
            fragment.byopPackages.totalAmount += item.price
            fragment.refreshPrices()
            fragment.firebaseHelperOf.logPackageEvent(
                fragment.requireActivity(),
                CryptoTool.hashWithSalt(Utils.normalizeToLocal(fragment.prefs.getMsisdn() ?: "")) ?: "",
                fragment.validityText,
                if (fragment.listPackage.isNotEmpty()) fragment.listPackage.last().volume else "",
                item.name,
                item.volume,
                item.id,
            )
            Consta.takeCrossSell = true
            Consta.crossSellName = item.name
            Consta.crossSellTotal = 1
            return
        }
        fragment.fromFragment = ""
        fragment.upsellSelect = null
        Consta.packageUpsellFav = ""
        Consta.upsellSelectString = ""
        fragment.upsellJson = ""
        fragment.cartItems = emptyList()
        // Drops every package whose serviceId equals the item id and assigns a new mutable list.
        fragment.listPackage = fragment.listPackage.filter { it.serviceId != item.id }.toMutableList()
        fragment.byopCartSummaryAdapter.updateItems(fragment.listPackage)
        fragment.promoBonusAdapter.clearItems()
        fragment.promoBonusAdapter.notifyItemChanged(position)
        Consta.takeCrossSell = false
        Consta.crossSellName = ""
        Consta.crossSellTotal = 1
        fragment.finalPrice = summary.finalPrice.toInt()
        fragment.listPrice = summary.listPrice.toInt()
        fragment.totalSaving = 0
        fragment.discountPercent = summary.discount.toInt()
        fragment.byopPackages.discount -= item.price_disc
        fragment.byopPackages.totalAmount -= item.price
        fragment.refreshPrices()
    }
}
