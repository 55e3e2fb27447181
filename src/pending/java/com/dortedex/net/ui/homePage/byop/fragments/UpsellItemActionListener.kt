/*
 * Responds to actions on an upsell cart item shown by ByopConfirmationFragment. It edits the same
 * fragment state as ItemActionListener but never touches finalPrice, listPrice, totalSaving or
 * discountPercent. A "delete" action stores the item as upsellSelect, saves it as JSON in Consta,
 * appends it to listPackage and logs an event. Any other action clears upsell and cross-sell state
 * and drops the matching packages.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import byopitems.ByopCartItem
import byopactions.CartItemActionListener
import byopmodels.ByopPackageItem
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import java.util.Locale

class UpsellItemActionListener internal constructor(private val fragment : ByopConfirmationFragment) : CartItemActionListener
{
    override fun onItemAction(item : ByopCartItem, position : Int, type : Any)
    {
        if (type == "delete")
        {
            fragment.fromFragment = ""
            // upsellSelect must be assigned before the Gson call below, which serializes it.
            // listPackage gets a separate ByopPackageItem with the same fields.
            fragment.upsellSelect = ByopPackageItem(item.name,
                item.price,
                item.price_disc,
                item.id,
                item.type.uppercase(Locale.ENGLISH),
                item.volume)
            Consta.upsellSelectString = Gson().toJson(fragment.upsellSelect)
            fragment.upsellJson = ""
            Consta.packageUpsellFav = ""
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
            // Totals grow in place, so two delete actions on an item with a price of 20000 raise
            // totalAmount by 40000. The other path subtracts the same amounts.
            fragment.byopPackages.discount += item.price_disc
            fragment.byopPackages.totalAmount += item.price
            fragment.refreshPrices()
            // The number from prefs is normalized and hashed with a salt before logging, with
            // empty strings used for a missing number or hash. After the add, the last package is
            // this item.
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
        // Removes every package whose serviceId matches, not just the first.
        fragment.listPackage = fragment.listPackage.filter { it.serviceId != item.id }.toMutableList()
        fragment.byopCartSummaryAdapter.updateItems(fragment.listPackage)
        fragment.promoBonusAdapter.clearItems()
        fragment.promoBonusAdapter.notifyItemChanged(position)
        Consta.takeCrossSell = false
        Consta.crossSellName = ""
        Consta.crossSellTotal = 1
        fragment.byopPackages.discount -= item.price_disc
        fragment.byopPackages.totalAmount -= item.price
        fragment.refreshPrices()
    }
}
