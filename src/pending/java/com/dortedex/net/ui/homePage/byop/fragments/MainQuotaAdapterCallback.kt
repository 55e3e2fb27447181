/*
 * Runs when a main-quota package is tapped in the grid built by ExpiredAdapterCallback. It unlocks
 * the add-on card and advances the progress bar. It then publishes the package's service id,
 * volume and local quota to Consta. It shows the price, terms and detail list, stores the pick in
 * the fragment as a "Kuota Utama" PackageItem2, logs it and drops earlier add-ons. The cart is
 * refreshed only when no package was preselected.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import byopadapters.QuotaDetailAdapter
import byopmodels.PackageItem
import byopmodels.PackageItem2
import viewutils.ViewVisibilityHelper
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.databinding.ByopItemBinding

// Handles selection of a main quota package for the chosen validity
private class MainQuotaAdapterCallback(
    private val binding: ByopItemBinding,
    private val fragment: ByopFragment,
    private val validity: String,
    private val scrollByop: NestedScrollView,
    private val addOnSection: LinearLayoutCompat
) : Function3<Any, Int, String, Unit> {
    override fun invoke(p1: Any, p2: Int, p3: String) {
        // The button stays hidden and disabled here; only its click target, the add-on section, is
        // wired up.
        binding.scrollToAddOnButton.visibility = View.GONE
        binding.scrollToAddOnButton.isEnabled = false
        binding.scrollToAddOnButton.setOnClickListener {
            scrollToSection(scrollByop, addOnSection, it)
        }

        binding.addOnCard.isClickable = true
        binding.addOnIcon.setAlpha(1.0f)
        binding.addOnTitle.setAlpha(1.0f)
        binding.addOnDescription.setAlpha(0.7f)
        binding.mainQuotaPriceText.visibility = View.VISIBLE
        // 100 completes the flow when a package is preselected; otherwise 66 marks the second of
        // three steps.
        if (fragment.getSelectedPackage() != null) {
            binding.stepProgress.progress = 100
        } else {
            binding.stepProgress.progress = 66
        }

        // An item that is not a PackageItem falls back to an empty one, so the fields below read
        // defaults.
        val quotaItem = (p1 as? PackageItem) ?: PackageItem()
        fragment.setQuotaInfoOf(quotaItem.tnc)
        // A null tnc collapses the quota info panel; any value expands it.
        if (fragment.getQuotaInfoOf() != null) {
            fragment.expandQuota()
        } else {
            fragment.collapseQuota()
        }

        Consta.serviceIdCustomPackage = quotaItem.serviceId
        // The volume is joined with the MB string resource before conversion, so a volume of "10"
        // is converted as "10" plus that suffix.
        Consta.kuotaUtama = Utils.convertToMb(quotaItem.volume + fragment.getString(R.string.text_mb))
        // Takes the first detail whose name contains "Local" or "Lokal" in any case; with no such
        // entry the local quota is "0.0".
        val localQuota = quotaItem.detail.find { it.name.contains("Local", ignoreCase = true) || it.name.contains("Lokal", ignoreCase = true) }?.quota ?: "0.0"
        Consta.kuota_lokal = localQuota

        // Only "bigbro" or "boy" (in any case) routes the local quota, in MB, to a field; any
        // other type leaves both fields unchanged.
        if (Consta.localQuotaType.equals("bigbro", ignoreCase = true)) {
            Consta.kuotaBigBro = Utils.convertToMb(localQuota)
        } else if (Consta.localQuotaType.equals("boy", ignoreCase = true)) {
            Consta.kuotaBoy = Utils.convertToMb(localQuota)
        }

        // The discounted price is shown when it differs from the list price: price 50000 with
        // priceDisc 45000 shows 45000, and equal prices show price.
        binding.mainQuotaPriceText.text = if (quotaItem.price == quotaItem.priceDisc) {
            Utils.formatRupiahPrefixed(quotaItem.price.toString())
        } else {
            Utils.formatRupiahPrefixed(quotaItem.priceDisc.toString())
        }

        // The total is overwritten only without a preselected package, so a preselected package
        // keeps its own total.
        if (fragment.getSelectedPackage() == null) {
            binding.totalPriceText.text = if (quotaItem.price == quotaItem.priceDisc) {
                Utils.formatRupiahPrefixed(quotaItem.price.toString())
            } else {
                Utils.formatRupiahPrefixed(quotaItem.priceDisc.toString())
            }
        }

        if (quotaItem.detail.isNotEmpty()) {
            binding.quotaDetailList.visibility = View.VISIBLE
            binding.quotaDetailList.apply {
                layoutManager = LinearLayoutManager(fragment.requireContext())
                adapter = QuotaDetailAdapter(quotaItem.detail)
            }
        } else {
            binding.quotaDetailList.visibility = View.GONE
        }

        // The id comes from quotaItem.exp. A non-empty value is what the check below and
        // ExpiredAdapterCallback treat as "main quota chosen".
        fragment.setSelectedServiceIdOf(quotaItem.exp)
        fragment.setMainQuotaOf(
            PackageItem2(
                title = "Kuota Utama",
                price = quotaItem.price,
                priceDisc = quotaItem.priceDisc,
                serviceId = quotaItem.serviceId,
                serviceType = quotaItem.serviceType,
                volume = quotaItem.volume,
                nbos_offer_id = quotaItem.nbos_offer_id,
                is_mccm = quotaItem.is_mccm,
                is_recommended = quotaItem.is_recommended
            )
        )

        fragment.firebaseHelperOf().logAddOnSelected(
            fragment.requireActivity(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(fragment.getPrefs().itemSelected.orEmpty())).orEmpty(),
            "$validity hari",
            quotaItem.volume,
            Consta.kuota_lokal,
            Consta.area,
            Consta.serviceIdCustomPackage
        )

        // Each new main-quota pick starts with no add-ons, so earlier add-on choices do not carry
        // over.
        fragment.setAddOnListOf(arrayListOf())

        // This check depends on the id set above, so it must stay after that call.
        if (fragment.getSelectedPackage() == null && fragment.getSelectedServiceIdOf().isNotEmpty()) {
            fragment.getPrefs().addToFavoriteHiburan = ""
        }

        if (fragment.getSelectedPackage() == null) {
            binding.cartPanel.visibility = View.GONE
            fragment.refreshCart()
        }
    }

    /**
     * The view argument is unused; the click only scrolls scrollByop to the add-on section.
     */
    private fun scrollToSection(scrollByop: NestedScrollView, addOnSection: LinearLayoutCompat, view: View) {
        ViewVisibilityHelper.scrollTo(scrollByop, addOnSection)
    }
}
