/*
 * Runs when the user picks a validity period, and p1 must be a PackageValidity or the cast throws.
 * It clears any earlier main-quota choice and dims the add-on card. It then records the period in
 * Consta.masaAktifPaket and fills mainQuotaList with the packages for that period, wiring each one
 * to MainQuotaAdapterCallback. The cart, main quota and add-ons are reset only when the fragment
 * has no preselected package. The selection is logged at the end.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import byopmodels.CompassNavigator
import byopmodels.PackageGroup
import byopmodels.PackageItem2
import byopmodels.PackageValidity
import com.dortedex.net.ui.homePage.byop.adapters.QuotaOptionsAdapter
import viewutils.ViewVisibilityHelper
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.dortedex.net.databinding.ByopItemBinding

// Handles selection of a validity period and lists the main quota packages for it
private class ExpiredAdapterCallback(
    private val fragment: ByopFragment,
    private val binding: ByopItemBinding,
    private val cardView: CardView,
    private val scrollByop: NestedScrollView,
    private val packageGroup: PackageGroup,
    private val addOnSection: LinearLayoutCompat
) : Function3<Any, Int, String, Unit> {
    override fun invoke(p1: Any, p2: Int, p3: String) {
        // A non-empty service id means a main quota was already chosen, so the saved preferences
        // are cleared. This read must come before the id is blanked below.
        if (fragment.getSelectedServiceIdOf().isNotEmpty()) {
            fragment.getPrefs().addToFavoriteHiburan = ""
            fragment.getPrefs().quickMenu = ""
        }

        if (fragment.getSelectedServiceIdOf().isNotEmpty()) {
            binding.cartPanel.visibility = View.GONE
        }

        // Blanking the id marks that no main quota is chosen for the new period;
        // MainQuotaAdapterCallback sets it again.
        fragment.setSelectedServiceIdOf("")
        // With a preselected package, the existing cart, main quota and add-on list are kept;
        // otherwise they start empty.
        if (fragment.getSelectedPackage() == null) {
            fragment.setCartOf(CompassNavigator())
            fragment.setMainQuotaOf(PackageItem2())
            fragment.setAddOnListOf(arrayListOf())
        }
        binding.scrollToAddOnButton.isEnabled = false
        binding.scrollToAddOnButton.visibility = View.GONE
        fragment.setQuotaInfoOf(null)
        fragment.collapseQuota()

        // The add-on card stays unclickable at half opacity until a main quota is picked, and
        // MainQuotaAdapterCallback restores it.
        binding.addOnCard.isClickable = false
        binding.addOnIcon.setAlpha(0.5f)
        binding.addOnTitle.setAlpha(0.5f)
        binding.addOnDescription.setAlpha(0.5f)
        binding.mainQuotaPriceText.visibility = View.GONE
        binding.quotaDetailList.visibility = View.GONE

        cardView.alpha = 1.0f
        if (fragment.getSelectedPackage() == null) {
            fragment.refreshCart()
        }

        ViewVisibilityHelper.scrollTo(scrollByop, cardView)

        val validity = p1 as PackageValidity
        val masaAktiviti = if (validity.validity.isEmpty()) 0.0 else validity.validity.trim().toDouble()
        Consta.masaAktifPaket = masaAktiviti

        // 33 marks the first of three steps. MainQuotaAdapterCallback raises it to 66, or to 100
        // with a preselected package.
        binding.stepProgress.progress = if (validity.validity.isNotEmpty()) 33 else 0
        fragment.refreshCart()

        // A null kuotaUtama binds nothing, and no match leaves the previous adapter in place. When
        // several groups match, each replaces the adapter, so the last one wins.
        val selectedValidityPackages = packageGroup.kuotaUtama.orEmpty()
        selectedValidityPackages.forEach { pkg ->
            if (pkg.validity == validity.validity) {
                val quotaAdapter = QuotaOptionsAdapter(
                    selectedPackage = fragment.getSelectedPackage(),
                    screenType = 1,
                    items = pkg.listPackages,
                    byopType = fragment.byopType,
                    onSelected = MainQuotaAdapterCallback(binding, fragment, validity.validity, scrollByop, addOnSection)
                )

                binding.mainQuotaList.apply {
                    layoutManager = GridLayoutManager(fragment.requireContext(), 3)  // Set a 3-column grid
                    adapter = quotaAdapter
                }
            }
        }

        // Logs the salted hash of the normalised selected item with the label "<validity> hari",
        // e.g. "30 hari".
        fragment.firebaseHelperOf().logValiditySelected(
            fragment.requireActivity(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(fragment.getPrefs().itemSelected.orEmpty())).orEmpty(),
            "${validity.validity} hari"
        )
    }
}
