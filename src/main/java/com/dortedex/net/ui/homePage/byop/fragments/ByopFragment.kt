/*
 * Lets the user build a custom quota package by choosing a validity, a main quota for that
 * validity and add-on categories, and keeps a running total and balance check. The first view
 * creation reads the navigation arguments, clears the stored add-on JSON, observes the view model
 * and requests the package catalogue. When the catalogue arrives, responseCustomPackageObserved
 * fills the validity and main-quota grids, and a preselected package is also turned into add-ons.
 * Add-ons live as JSON in prefs (getAddOnPackage) and are mirrored in addOnList.
 * setViewRecyclerViewAddOn redraws them and getTotalPayment rebuilds cart, which the confirm
 * button maps into a summary for ByopConfirmationActivity. Other screens report add-on changes
 * through savedStateHandle keys, after which the list is reloaded from prefs.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.byop.adapters.QuotaOptionsAdapter
import com.dortedex.net.ui.homePage.byop.fragments.ByopFragmentArgs
import byopmappers.ByopSummaryMapper
import byopmodels.AddOnAppItem
import byopmodels.AddOnCategory
import byopmodels.AddOnPackage
import byopmodels.ByopPackageSelected
import byopmodels.ByopPackage
import byopmodels.ByopQuotaData
import byopmodels.KuotaResponse
import byopmodels.PackageItem
import byopmodels.PackageItem2
import byopmodels.PackageValidity
import byopmodels.QuotaInfo
import byopmodels.QuotaSelection
import byopmodels.AddOnResponse
import com.dortedex.net.R
import com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity
import app.byop.tracking.ByopTracker
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.byop.adapters.AddOnAdapter
import com.dortedex.net.ui.homePage.byop.models.SinglePackage
import com.dortedex.net.ui.homePage.byop.viewModel.CustomPackageViewModel
import com.dortedex.net.ui.homePage.favouritePackage.models.Package
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moengage.core.Properties
import com.dortedex.net.databinding.FragmentByopBinding
import java.util.Locale
import javax.inject.Inject
import zalbetia.ZalbetiaParams
import viewutils.ViewVisibilityHelper

/**
 * Acts as its own click listener, so every view registered in initListener is routed through
 * onClick.
 */
class ByopFragment : BaseFragment(){
    /**
     * Kept until onDestroy rather than onDestroyView, so onCreateView hands back the same inflated
     * view when the fragment returns from the back stack, and all view state survives.
     */
    private var binding: FragmentByopBinding? = null
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var appHelper: MoEngageHelper
    @Inject
    lateinit var viewModel: CustomPackageViewModel
    /**
     * Set when Select is pressed in the add-on bottom sheet. getTotalPayment consumes it, but only
     * when selectedPackage is non-null, and then rebinds the confirm button.
     */
    private var addOnPending = false

    /**
     * Comes from the navigation argument item on the first view creation. When it is null the user
     * builds from scratch, and several branches (main quota reset, clearing stored add-ons,
     * rebinding confirm) depend on that.
     */
    var selectedPackage : Package? = null
        private set
    private var mainIndex = 0
    /**
     * Filled by buildAddOnObject from a preselected package entry whose type equals
     * Consta.mainQuotaType.
     */
    private var singleQuota: PackageItem2? = null
    /**
     * Assigned only when the add-on bottom sheet is shown, so it must not be read before
     * showChooseAddOnQuotaBottomSheet runs.
     */
    lateinit var quotaOptionsAdapter: QuotaOptionsAdapter

    /**
     * Set to "NEW_MCCM_BYOP" during first setup. prosesPackage uses it to choose between offer_id
     * and serviceId for the bundle id, and it is passed to the main-quota adapter and to getAddOn.
     */
    lateinit var byopType: String
    /**
     * Toggled by tapping the info section and written into ByopPackage by prosesPackage, so the
     * expanded state travels with the selection.
     */
    private var quotaExpanded = false
    /**
     * When this is null, setIconInfoQuota hides the info section whichever icon it was asked to
     * show.
     */
    private var quotaInfo: QuotaInfo? = null

    companion object{
        /**
         * Lives in the companion object, so it is shared by every instance and keeps attributes
         * added on earlier visits. It is filled with per-app add-on attributes when
         * "add_on_app_selected" fires.
         */
        val analyticsProperties = Properties()
    }

    // Validity chosen by the user; the add-on step is based on it
    private var selectedServiceId: String = ""
    /**
     * The validity for which the add-on screen was last opened. onClick compares it with
     * selectedServiceId to tell whether the stored add-ons still belong to the current validity.
     */
    private var previousServiceId: String = ""

    /**
     * Rebuilt from mainQuota and addOnList by each getTotalPayment call. Its validity is set
     * separately by buildAddOnObject and by the add-add-on click.
     */
    private var cart = ByopPackageSelected()

    /**
     * Stays an empty PackageItem2 until a main quota is chosen or taken from the preselected
     * package. An empty serviceId makes the item count show 0.
     */
    private var mainQuota = PackageItem2()

    /**
     * Mirror of the stored add-on categories that getTotalPayment sums and prosesPackage converts.
     * setViewRecyclerViewAddOn and prosesAddOn replace its contents.
     */
    private var addOnList: MutableList<AddOnCategory> = ArrayList()

    /**
     * Handles the package catalogue: it builds the two selection grids, restores a preselected
     * package if one was passed, and then fires the open-page tracking.
     */
    private val responseCustomPackageObserved = object : Observer<KuotaResponse> {
        override fun onChanged(data: KuotaResponse) {
            showDialogLoading(false)
            binding?.apply {
                // A null validity list is treated as empty, which leaves both grids without
                // adapters.
                val listMasaAktif = data.masaAktif ?: ArrayList()
                if (listMasaAktif.isNotEmpty()) {
                    val scrollPackage = requireView().findViewById<NestedScrollView>(R.id.scrollPackage)
                    val cardBanner = requireView().findViewById<CardView>(R.id.cardBanner)
                    val titleLayout = requireView().findViewById<LinearLayoutCompat>(R.id.lytCafAddOn)
                    // The main-quota grid starts empty and is only filled once a validity is
                    // picked in the grid below.
                    val firstMainQuotaAdapter = QuotaOptionsAdapter(
                        selectedPackage,
                        1,
                        ArrayList(),
                        isOthers = false,
                        byopType = byopType
                    ) { selected, _, _ ->
                        // The chosen main quota of the chosen validity starts the cart.
                        val quota = selected as PackageItem
                        // Copies the tapped quota into mainQuota with its name fixed to "Kuota
                        // Utama", then reprices the cart.
                        mainQuota = PackageItem2("Kuota Utama", quota.price, quota.priceDisc, quota.serviceId, quota.serviceType, quota.volume)
                        getTotalPayment()
                    }
                    // Three columns per row. The validity grid uses the same layout.
                    rvMainQuota.layoutManager = GridLayoutManager(requireContext(), 3)
                    rvMainQuota.adapter = firstMainQuotaAdapter

                    // Sorts numerically, not as text. Validities "30", "7" and "14" come out as 7,
                    // 14, 30, whereas a string sort would give 14, 30, 7.
                    val sortedValidity = listMasaAktif.sortedBy { it.validity.toInt() }
                    val expiredAdapter = QuotaOptionsAdapter(
                        selectedPackage,
                        0,
                        sortedValidity
                    ) { selected, _, _ ->
                        selectedServiceId = (selected as PackageValidity).exp
                        // The main quotas sold for this validity; a main quota of another one no longer applies.
                        firstMainQuotaAdapter.setItems(data.kuotaUtama.filter { it.validity == selected.validity }.flatMap { it.listPackages })
                        // Without a preselected package, switching validity drops the previous
                        // main quota so its price no longer counts toward the total. With a
                        // preselected package, the restored main quota is kept.
                        if (selectedPackage == null) mainQuota = PackageItem2()
                        getTotalPayment()
                    }
                    rvPeriodePaket.layoutManager = GridLayoutManager(requireContext(), 3)
                    rvPeriodePaket.adapter = expiredAdapter
                }
            }

            // A package passed in through the arguments is restored: its main quota, its add-ons
            // and the global selection lists.
            if (selectedPackage != null) {
                // When no entry has type "kuota_utama", every field falls back to 0 or an empty
                // string, which gives a main quota with no price and no id.
                val packageOther = selectedPackage?.listPackages?.find { it.type == "kuota_utama" }
                // The entry's price is passed as both price and priceDisc, so the restored main
                // quota never shows a discount.
                mainQuota = PackageItem2("Kuota Utama", packageOther?.price ?: 0,  packageOther?.price ?: 0, packageOther?.serviceId ?: "", packageOther?.type ?: "", packageOther?.volume ?: "", packageOther?.serviceId ?: "")

                // Must run before prosesPackage, because buildAddOnObject fills addOnList (through
                // setViewRecyclerViewAddOn) and prosesPackage converts addOnList.
                buildAddOnObject()

                // prosesPackage reads the main quota from Consta.mainPackageSelected, so it is
                // assigned first.
                Consta.mainPackageSelected = mainQuota

                prosesPackage()

                // Registered against the view lifecycle each time a catalogue arrives for a
                // preselected package, then the request below is made for that package's validity.
                viewModel.responseAddOn.observe(viewLifecycleOwner, addOnObserver)

                viewModel.getAddOn(requireContext(), selectedPackage?.exp ?: "", byopType, Consta.addOnRequestParam)
            }

            // Runs after the cart has been rebuilt by getTotalPayment, so the add-on volumes it
            // reads match what is on screen.
            triggerMgm()
        }
    }

    /**
     * Forwards the view model's loading flag to the shared loading dialog.
     */
    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(o: Boolean) {
            showDialogLoading(o)
        }
    }

    /**
     * Any catalogue failure closes the loading dialog and shows the message in the standard error
     * dialog.
     */
    private val errorObserver = object : Observer<String> {
        override fun onChanged(message: String) {
            showDialogLoading(false)
            Utils.showErrorDialog(
                requireContext(),
                requireView(),
                message,
                resources.getResourceEntryName(R.drawable.images_error_tracker),
                Consta.lastByopAddOnLocation,
            )
        }
    }

    /**
     * Saves the single add-ons as JSON only when the response has add-ons.
     * setViewRecyclerViewAddOn later hands this JSON to the app-quota screen when no validity has
     * been chosen.
     */
    private val addOnObserver = object : Observer<AddOnResponse> {
        override fun onChanged(data: AddOnResponse) {
            if (data.listAddon.isNotEmpty()) {
                val json = Gson().toJson(data.listAddonSingle)
                prefs.setAddOnSingles(json)
            }
        }
    }

    // Stores the add-on quota volumes and tracks the opening of the BYOP page
    private fun triggerMgm(){
        // For each cart add-on whose name matches one of the listed names, ignoring case, the
        // first package's volume is stored in MB. Other names, such as "Aplikasi Satuan", are
        // skipped. kuotaTambahanMusik is never set here, so it is sent as Consta already holds it.
        for (i in 0 until cart.listAddOn.size) {
            if (cart.listAddOn[i].name.equals("Sosmed", true)) {
                Consta.kuotaTambahanSosmed = Utils.convertToMb(cart.listAddOn[i].listPackages[0].volume)
            }
            if (cart.listAddOn[i].name.equals("Chat", true)) {
                Consta.kuotaTambahanChat = Utils.convertToMb(cart.listAddOn[i].listPackages[0].volume)
            }
            if (cart.listAddOn[i].name.equals("Video", true)) {
                Consta.kuotaTambahanVideo = Utils.convertToMb(cart.listAddOn[i].listPackages[0].volume)
            }
            if (cart.listAddOn[i].name.equals("Game", true)) {
                Consta.kuotaTambahanGame = Utils.convertToMb(cart.listAddOn[i].listPackages[0].volume)
            }
            if (cart.listAddOn[i].name.equals("Conference", true)) {
                Consta.kuotaTambahanConference = Utils.convertToMb(cart.listAddOn[i].listPackages[0].volume)
            }
            if (cart.listAddOn[i].name.equals("Malam", true)) {
                Consta.kuotaTambahanMalam = Utils.convertToMb(cart.listAddOn[i].listPackages[0].volume)
            }
            if (cart.listAddOn[i].name.equals("Komik", true)) {
                Consta.kuotaTambahanKomik = Utils.convertToMb(cart.listAddOn[i].listPackages[0].volume)
            }
        }

        // The two calls differ only in the first argument. It is true on the first open ever,
        // after which the flag in prefs is cleared.
        if (prefs.isOpenByopFirstTime()) {
            ByopTracker.trackOpenByop(
                true,
                Consta.masaAktifPaket,
                Consta.kuotaUtama,
                if (Consta.userType.equals("bigbro", true)) "BIGBRO" else if (Consta.userType.equals("boy", true)) "BOY" else "NAT",
                Consta.kuotaSatuan,
                Consta.kuotaAplikasi,
                Consta.mainPackageSelected.serviceId,
                Consta.kuotaTambahanVideo,
                Consta.kuotaTambahanSosmed,
                Consta.kuotaTambahanGame,
                Consta.kuotaTambahanMusik,
                Consta.kuotaTambahanChat,
                Consta.kuotaTambahanMalam,
                Consta.kuotaTambahanKomik,
                Consta.kuotaTambahanConference,
                false
            )
            prefs.setByopFirstTime(false)
        } else {
            ByopTracker.trackOpenByop(
                false,
                Consta.masaAktifPaket,
                Consta.kuotaUtama,
                if (Consta.userType.equals("bigbro", true)) "BIGBRO" else if (Consta.userType.equals("boy", true)) "BOY" else "NAT",
                Consta.kuotaSatuan,
                Consta.kuotaAplikasi,
                Consta.mainPackageSelected.serviceId,
                Consta.kuotaTambahanVideo,
                Consta.kuotaTambahanSosmed,
                Consta.kuotaTambahanGame,
                Consta.kuotaTambahanMusik,
                Consta.kuotaTambahanChat,
                Consta.kuotaTambahanMalam,
                Consta.kuotaTambahanKomik,
                Consta.kuotaTambahanConference,
                false
            )
        }
    }

    /**
     * Returns 0 because the layout comes from the view binding inflated in onCreateView.
     */
    override fun setContentView(): Int {
        return 0
    }

    override fun initUI() {

    }

    override fun onActivityCreated() {

    }

    /**
     * The confirm button's listener set here is later replaced by getTotalPayment with a lambda
     * that opens the confirmation directly.
     */
    override fun initListener() {
        binding?.apply {
            btnBack.setOnClickListener(this@ByopFragment)
            toolbar.setOnClickListener(this@ByopFragment)
            btnByopConfirm.setOnClickListener(this@ByopFragment)
            btnAddAddOn.setOnClickListener(this@ByopFragment)
            btnAddAddOnMascot.setOnClickListener(this@ByopFragment)
            tncMainQuotaSection.setOnClickListener(this@ByopFragment)
        }
    }

    /**
     * Collapsed state: the icon and wording before expansion, with the plus background.
     */
    private fun showInitQuotaOptionalInfo() {
        quotaExpanded = false
        setIconInfoQuota(quotaInfo?.icon ?: "", quotaInfo?.wording ?: "", R.drawable.byop_info_plus)
    }

    /**
     * Expanded state: the icon and wording after expansion, with the minus background.
     */
    private fun showExpandedQuotaOptionalInfo() {
        quotaExpanded = true
        setIconInfoQuota(quotaInfo?.iconAfter ?: "", quotaInfo?.wordingAfter ?: "", R.drawable.byop_info_min)
    }

    /**
     * Each tap flips between the two states. quotaExpanded starts false, so the first tap expands.
     */
    private fun handleQuotaOptionalDetail() {
        if (quotaExpanded) {
            showInitQuotaOptionalInfo()
        } else {
            showExpandedQuotaOptionalInfo()
        }
    }

    /**
     * Loads the icon with Glide and sets the wording and the section background. Visibility
     * depends only on whether quotaInfo exists, not on the state asked for.
     */
    private fun setIconInfoQuota(iconUrl: String, wording: String, icon: Int) {
        binding?.apply {
            Glide
                .with(requireContext())
                .load(iconUrl)
                .into(ivIconInfo)

            tvInfo.text = wording
            tncMainQuotaSection.background = ContextCompat.getDrawable(requireContext(), icon)
            if (quotaInfo != null) {
                tncMainQuotaSection.visibility = View.VISIBLE
            } else {
                tncMainQuotaSection.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds both global selection lists from scratch: the main quota first, then every add-on
     * package. Categories whose name starts with "Satuan" or "Aplikasi Satuan", ignoring case, go
     * to the sco list. All others go to the regular list. The "Aplikasi Satuan" category built in
     * buildAddOnObject therefore lands in the sco list.
     */
    private fun prosesPackage() {
        Consta.byopQuotaList.clear()
        Consta.byopScoQuotaList.clear()

        Consta.byopQuotaList.add(
            QuotaSelection(
                type = "utama",
                motiveType = Consta.mainPackageSelected.serviceType,
                id = Consta.mainPackageSelected.serviceId,
                value = Consta.mainPackageSelected.volume.replace("GB", ""),
                symbol = "GB",
                isMccm = Consta.mainPackageSelected.is_mccm,
                is_recommended = Consta.mainPackageSelected.is_recommended,
            )
        )

        if (addOnList.isNotEmpty()) {
            addOnList.forEach { addOn ->
                if (addOn.name.startsWith("Satuan", true) || addOn.name.startsWith("Aplikasi Satuan", true)) {
                    if (!addOn.listPackages.isNullOrEmpty()) {
                        addOn.listPackages.forEach {
                            Consta.byopScoQuotaList.add(
                                QuotaSelection(
                                    type = it.listApp[0].appName.lowercase(Locale.getDefault()),
                                    motiveType = it.serviceType,
                                    id = it.serviceId,
                                    value = it.volume.replace(Regex("[^0-9,.]"), ""),
                                    symbol = it.volume.replace(Regex("[^a-zA-Z]"), "").uppercase(Locale.getDefault()),
                                    isMccm = it.is_mccm,
                                    is_recommended = it.is_recommended,
                                )
                            )
                        }
                    }
                } else {
                    if (!addOn.listPackages.isNullOrEmpty()) {
                        addOn.listPackages.forEach {
                            Consta.byopQuotaList.add(
                                QuotaSelection(
                                    type = addOn.name.lowercase(Locale.getDefault()),
                                    motiveType = it.serviceType,
                                    id = it.serviceId,
                                    value = it.volume.replace(Regex("[^0-9,.]"), ""),
                                    symbol = it.volume.replace(Regex("[^a-zA-Z]"), "").uppercase(Locale.getDefault()),
                                    isMccm = it.is_mccm,
                                    is_recommended = it.is_recommended,
                                )
                            )
                        }
                    }
                }
            }
        }

        val sco = ByopQuotaData (Consta.byopScoQuotaList)
        val list = ByopQuotaData (Consta.byopQuotaList)

        // For "NEW_MCCM_BYOP" the bundle id is the main quota's offer_id, and one that is empty or
        // not a number gives 0. Any other type uses serviceId.
        val bundleId = if (byopType == "NEW_MCCM_BYOP") {
            if (Consta.mainPackageSelected.offer_id.isNotEmpty()) {
                Consta.mainPackageSelected.offer_id.toIntOrNull() ?: 0
            } else {
                0
            }
        } else {
            if (Consta.mainPackageSelected.serviceId.isNotEmpty()) {
                Consta.mainPackageSelected.serviceId.toInt()
            } else {
                0
            }
        }

        Consta.apply {
            // The assembled selection is kept globally for the screens opened next.
            allByopPackageSelected = ByopPackage(sco, list, bundleId, quotaExpanded)

            // The selection is serialised with Gson, passed through Utils.decryptWithSaltKey and
            // trimmed into Consta.PREFS. A null result stores an empty string.
            val result = Utils.decryptWithSaltKey(Gson().toJson(allByopPackageSelected))
            PREFS = (result ?: "").trim()
        }
    }

    /**
     * Sends the tracking call whose AddOnTypeConstants service type equals pointId. An unmatched
     * pointId sends nothing.
     */
    private fun enterTheMoneyEvent(originPointId: String, originPointName: String, pointId: String, pointName: String, address: String) {
        // Local alias, so each when branch reads as a service type constant.
        val moneyEvent = AddOnTypeConstants

        when(pointId){
            moneyEvent.video -> {
                firebaseHelper.trackAddOnVideo(requireActivity(), address, Consta.regionId, Consta.regionName, originPointId, originPointName, pointId, pointName)
            }
            moneyEvent.sosmed -> {
                firebaseHelper.trackAddOnSosmed(requireActivity(), address, Consta.regionId, Consta.regionName, originPointId, originPointName, pointId, pointName)
            }
            moneyEvent.game -> {
                firebaseHelper.trackAddOnGame(requireActivity(), address, Consta.regionId, Consta.regionName, originPointId, originPointName, pointId, pointName)
            }
            moneyEvent.musik -> {
                firebaseHelper.trackAddOnMusik(requireActivity(), address, Consta.regionId, Consta.regionName, originPointId, originPointName, pointId, pointName)
            }
            moneyEvent.chat -> {
                firebaseHelper.trackAddOnChat(requireActivity(), address, Consta.regionId, Consta.regionName, originPointId, originPointName, pointId, pointName)
            }
            moneyEvent.malam -> {
                firebaseHelper.trackAddOnMalam(requireActivity(), address, Consta.regionId, Consta.regionName, originPointId, originPointName, pointId, pointName)
            }
            moneyEvent.komik -> {
                firebaseHelper.trackAddOnKomik(requireActivity(), address, Consta.regionId, Consta.regionName, originPointId, originPointName, pointId, pointName)
            }
            moneyEvent.conference -> {
                firebaseHelper.trackAddOnConference(requireActivity(), address, Consta.regionId, Consta.regionName, originPointId, originPointName, pointId, pointName)
            }
        }
    }

    /**
     * Merges a chosen add-on into the stored JSON list, unless type is "DELETE", then rebuilds
     * addOnList and redraws. For "DELETE" the caller has already removed the category from prefs,
     * so only a reload is done.
     */
    private fun prosesAddOn(addOnSelected: PackageItem, addOnGroup: AddOnCategory, type: String) {
        // Made visible before anything else, so the list shows even when it has just become empty.
        binding?.rvKuotaPelengkap?.visibility = View.VISIBLE
        var currentPackages = prefs.getAddOnPackage() ?: ""

        val addOnPackages: MutableList<AddOnCategory>
        if (type != "DELETE") {
            addOnPackages = if (currentPackages.isNotEmpty()) {
                val listType = object : TypeToken<List<AddOnCategory>>() {}.type
                Gson().fromJson<List<AddOnCategory>>(currentPackages, listType).toMutableList()
            } else {
                ArrayList()
            }
            // The group of the same service type gets the newly selected package
            val existingGroup = addOnPackages.find {
                it.listPackages.first().serviceType == addOnSelected.serviceType
            }
            // The group's packages are replaced, not appended, so a category never holds two
            // choices at once.
            existingGroup?.listPackages?.clear()
            existingGroup?.listPackages?.add(
                AddOnPackage(
                    serviceId = addOnSelected.serviceId,
                    name = addOnSelected.name,
                    price = addOnSelected.price,
                    priceDisc = addOnSelected.priceDisc,
                    serviceType = addOnSelected.serviceType,
                    volume = addOnSelected.volume,
                    desc = addOnSelected.desc,
                    exp = addOnSelected.exp,
                    validity = addOnSelected.validity,
                    listApp = addOnGroup.listPackages.first().listApp
                )
            )
            // Written back at once, so screens that read prefs see the change.
            currentPackages = Gson().toJson(addOnPackages.toMutableList())
            prefs.setAddOnPackage(currentPackages)
        } else {
            addOnPackages = if (currentPackages.isNotEmpty()) {
                val listType = object : TypeToken<List<AddOnCategory>>() {}.type
                Gson().fromJson<List<AddOnCategory>>(currentPackages, listType).toMutableList()
            } else {
                ArrayList()
            }
        }

        // addOnList is refilled with new category objects that still share the stored package
        // lists.
        addOnList.clear()

        addOnPackages.forEach {
            addOnList.add(
                AddOnCategory(
                    it.name,
                    it.icon,
                    it.desc,
                    it.listPackages,
                    it.listOtherPackages
                )
            )
        }

        // Draws the merged list without the shimmer flag, which also reprices the cart.
        setViewRecyclerViewAddOn(addOnPackages, false)
    }

    /**
     * Builds a new adapter on every call, so the list always reflects the packages passed in, and
     * then updates the progress, add button and totals.
     */
    private fun setViewRecyclerViewAddOn(packages: MutableList<AddOnCategory>, shimmer: Boolean) {
        val addOnAdapter = AddOnAdapter(
            packages,
            "BYOP_FRAGMENT",
            childFragmentManager,
            prefs,
            requireActivity(),
            firebaseHelper,
            CryptoTool.decrypt(CryptoTool.decodeAndTrim(prefs.getMsisdn() ?: "")) ?: "") {

            // Tapping a category whose first package type starts with "single" opens the app-quota
            // screen in "CHANGE" mode. Other categories open the quota bottom sheet with the
            // category as JSON.
            if (it.listPackages.first().serviceType.startsWith("single")) {
                val directions = ByopFragmentDirections.actionByopFragmentToByopQuotaAppFragment()
                directions.setAddOnAction("CHANGE")

                // Only when no validity has been picked is the stored single add-on JSON passed
                // along as data.
                if (selectedServiceId.isEmpty()) {
                    directions.setData(prefs.getAddOnSingles() ?: "")
                }

                navigate(directions)
            } else {
                val item = Gson().toJson(it)
                showChooseAddOnQuotaBottomSheet(item)
            }

        }

        binding?.apply {
            rvKuotaPelengkap.apply {
                isVisible = true
                layoutManager = LinearLayoutManager(requireContext())
                adapter = addOnAdapter
            }

            // A non-empty list replaces addOnList's contents. An empty list empties addOnList.
            if (packages.isNotEmpty()) {
                // progress 100 means at least one add-on. getTotalPayment reads it to enable
                // confirm, to count items and to pick the price shown. With no add-ons the
                // progress is 66.
                val params = rvKuotaPelengkap.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                rvKuotaPelengkap.layoutParams = params
                progressBar.progress = 100

                addOnList.clear()
                addOnList.addAll(packages)
            } else {
                val params = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                rvKuotaPelengkap.layoutParams = params
                progressBar.progress = 66

                addOnList.clear()
            }

            val count = packages.count()

            // The add button disappears once seven or more categories are shown. For example, 6
            // categories keep it and 7 hide it.
            btnAddAddOn.isVisible = count < 7
        }

        // With shimmer set, addOnList becomes the caller's list object itself, so later changes to
        // either list show in both.
        if (shimmer) {
            addOnList = packages
        }

        getTotalPayment()
    }

    /**
     * Rebuilds the cart from scratch so repeated calls never add up twice. The main quota's price
     * starts the sums and every add-on package is added to them.
     */
    private fun getTotalPayment() {
        cart.listAddOn.clear()
        cart.mainQuota = mainQuota
        cart.listAddOn.addAll(addOnList)
        cart.totalAmount = mainQuota.price
        cart.discount = mainQuota.priceDisc
        cart.listAddOn.forEach { addOn ->
            addOn.listPackages.forEach {
                // For example, a main quota of 50000 discounted to 40000 plus one add-on of 10000
                // discounted to 8000 gives a totalAmount of 60000 and a discount of 48000.
                cart.totalAmount = cart.totalAmount + it.price
                cart.discount = cart.discount + it.priceDisc
            }
        }

        binding?.apply {
            // Equal sums mean no discount applies, so the full amount is shown. Otherwise the
            // discounted sum is shown. Without add-ons, either branch shows only the main quota's
            // discounted price.
            tvTotalPrice.text = if (cart.totalAmount == cart.discount) {
                val totalAmount = if (progressBar.progress == 100) cart.totalAmount else mainQuota.priceDisc
                Utils.formatRupiahPrefixed(totalAmount.toString())
            } else {
                val discount = if (progressBar.progress == 100) cart.discount else mainQuota.priceDisc
                Utils.formatRupiahPrefixed(discount.toString())
            }

            // With add-ons, the count is the add-on categories plus the main quota. Without
            // add-ons, it is 1 if a main quota is chosen and 0 if not.
            val count = if (progressBar.progress == 100) {
                cart.listAddOn.size + 1
            } else if (mainQuota.serviceId.isEmpty()) {
                0
            } else {
                1
            }
            tvTotalPackage.text = getString(R.string.total_item_package, count.toString())

            // Dots are removed before parsing, so "25.000" becomes "25000". With no stored
            // balance, the R.string._0 text is used.
            val balance = prefs.getExtraBalance()?.replace(".", "") ?: getString(R.string._0)
            // What the user pays: the discounted sum when it differs, otherwise the full sum. From
            // the example above, 48000.
            val totalPayment = if (cart.totalAmount == cart.discount) cart.totalAmount else cart.discount

            // Confirmation is enabled only when at least one add-on exists.
            btnByopConfirm.isEnabled = progressBar.progress == 100

            // The balance text turns to the "enough" colour when the balance covers the payment,
            // and to the "not enough" wording and colour when it does not.
            if (balance.toInt() >= totalPayment) {
                tvMoney.setTextColor(ContextCompat.getColor(requireContext(), R.color.balance_enough))
                tvMoney.text = getString(R.string.balance_saldo, Utils.formatRupiahPrefixed(balance))
            } else {
                tvMoney.text = getString(R.string.balance_saldo_not_enough, Utils.formatRupiahPrefixed(balance))
                tvMoney.setTextColor(ContextCompat.getColor(requireContext(), R.color.balance_not_enough))
            }

            // Replaces the listener from initListener with a direct call to enterByopConfirmation,
            // while no validity is chosen and no sheet selection is pending.
            if (selectedServiceId.isEmpty() && !addOnPending) {
                btnByopConfirm.setOnClickListener { enterByopConfirmation() }
            }

            // After a bottom-sheet selection on a preselected package, the pending flag is
            // consumed and the confirm listener is rebound.
            if (selectedPackage != null && addOnPending) {
                addOnPending = false
                btnByopConfirm.setOnClickListener { enterByopConfirmation() }
            }
        }
    }

    /**
     * data is the JSON of one AddOnCategory. The sheet either removes that category or swaps its
     * package for another option.
     */
    private fun showChooseAddOnQuotaBottomSheet(data: String) {
        val bottomSheetDialog = layoutInflater.inflate(R.layout.bottom_sheet_package, null)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(bottomSheetDialog)

        val closeButton = dialog.findViewById<AppCompatImageButton>(R.id.ibHeliClose)
        val selectButton = dialog.findViewById<AppCompatButton>(R.id.btnCheck)
        val selectedQuota = dialog.findViewById<AppCompatTextView>(R.id.tv_select_pulsa)
        val quotaTitle = dialog.findViewById<AppCompatTextView>(R.id.tv_title)
        val quotaLabel = dialog.findViewById<AppCompatTextView>(R.id.tv_item_sub_title)
        val quotaIcon = dialog.findViewById<AppCompatImageView>(R.id.iv_item_image)
        val quotaDetails = dialog.findViewById<RecyclerView>(R.id.rvBuyQuota)

        val packagesAddOn = Gson().fromJson(data, AddOnCategory::class.java)
        // Stays an empty PackageItem until an option is tapped. Select then leaves the add-ons
        // unchanged but still sends the tracking event.
        var addOnSelectedd = PackageItem()

        closeButton?.setOnClickListener { dialog.dismiss() }

        selectedQuota?.text = getString(R.string.quota_choice_delete)

        // Removes the category with the same first-package service type from prefs, then reloads
        // and redraws through prosesAddOn, and finally zeroes the matching tracked volume.
        selectedQuota?.setOnClickListener {
            val result = prefs.getAddOnPackage() ?: ""

            val type = object : TypeToken<List<AddOnCategory>>() {}.type

            val listAddOnPackages: List<AddOnCategory>? = Gson().fromJson<List<AddOnCategory>>(result, type)

            if (!listAddOnPackages.isNullOrEmpty()) {
                val listAddOnSaved = listAddOnPackages.filter {
                    it.listPackages.first().serviceType != packagesAddOn.listPackages.first().serviceType
                }
                prefs.setAddOnPackage(Gson().toJson(listAddOnSaved))
            }

            prosesAddOn(PackageItem(), packagesAddOn, "DELETE")

            dialog.dismiss()

            // The title holds the category name set below, so only these seven names reset a
            // tracked volume. Any other name leaves Consta unchanged.
            when (quotaTitle?.text.toString()) {
                "Sosmed" -> Consta.kuotaTambahanSosmed = 0.0
                "Conference" -> Consta.kuotaTambahanConference = 0.0
                "Chat" -> Consta.kuotaTambahanChat = 0.0
                "Game" -> Consta.kuotaTambahanGame = 0.0
                "Komik" -> Consta.kuotaTambahanKomik = 0.0
                "Malam" -> Consta.kuotaTambahanMalam = 0.0
                "Video" -> Consta.kuotaTambahanVideo = 0.0
            }
        }

        quotaIcon?.let {
            Glide.with(requireContext())
                .load(packagesAddOn.icon)
                .placeholder(R.drawable.icon_default_mobile_service_app)
                .into(it)
        }

        quotaTitle?.text = packagesAddOn.name
        quotaLabel?.text = packagesAddOn.desc

        // Marks the option that is currently in the cart, so the grid opens with it highlighted.
        packagesAddOn.listOtherPackages.forEach { option ->
            if (option.serviceId == packagesAddOn.listPackages.first().serviceId) {
                option.selected = true
            }
        }

        quotaOptionsAdapter = QuotaOptionsAdapter(
            selectedPackage,
            2,
            packagesAddOn.listOtherPackages
        ) { selected, _, _ ->
            addOnSelectedd = selected as PackageItem
        }

        // The options are given both to the constructor and to submitList.
        quotaOptionsAdapter.submitList(packagesAddOn.listOtherPackages)

        if (quotaDetails != null) {
            // Four options per row.
            quotaDetails.layoutManager = GridLayoutManager(quotaDetails.context, 4)
            quotaDetails.adapter = quotaOptionsAdapter
        }

        selectButton?.setOnClickListener {
            // Set before the check, so the flag is raised even when no option was picked.
            addOnPending = true
            if (addOnSelectedd.serviceId.isNotEmpty()) {
                prosesAddOn(addOnSelectedd, packagesAddOn, "CHANGE")
            }

            dialog.dismiss()
            // Arguments go in as name, volume, serviceType, serviceId and MSISDN. The service type
            // therefore arrives as pointId and chooses the tracking event.
            enterTheMoneyEvent(
                addOnSelectedd.name,
                addOnSelectedd.volume,
                addOnSelectedd.serviceType,
                addOnSelectedd.serviceId,
                CryptoTool.decrypt(
                    CryptoTool.decodeAndTrim(prefs.getMsisdn() ?: "")
                ) ?: ""
            )
        }

        dialog.show()
    }

    /**
     * Turns the preselected package's entries after the first into add-on categories and stores
     * them in prefs. Single-app entries are grouped into one "Aplikasi Satuan" category, an entry
     * of the main quota type goes to singleQuota, and each other entry becomes its own category.
     */
    private fun buildAddOnObject() {
        val listAddOnPackageSelected = mutableListOf<AddOnCategory>()
        val listPackages = mutableListOf<AddOnPackage>()
        val listSingleApps = mutableListOf<PackageItem>()

        if (selectedPackage != null && !selectedPackage!!.listPackages.isNullOrEmpty()) {
            // Starts at index 1, so the first entry never becomes an add-on.
            for (i in 1 until selectedPackage!!.listPackages.size) {
                if (selectedPackage!!.listPackages[i].type.startsWith("single")) {
                    if (!selectedPackage!!.listPackages[i].listOtherPackages.packages.isNullOrEmpty()) {
                        for (other in selectedPackage!!.listPackages[i].listOtherPackages.packages) {
                            // Only the option whose serviceId equals the entry's serviceId
                            // produces an add-on. Entries with no matching option add nothing.
                            if (selectedPackage!!.listPackages[i].serviceId == other.serviceId) {
                                val listOfPackages = mutableListOf<PackageItem>()
                                // The choice list starts with an item whose volume is "Pilih
                                // kuota", continues with every option, and ends with an item whose
                                // volume is "Hapus".
                                val listDefaultData = mutableListOf(
                                    PackageItem(
                                        volume = "Pilih kuota"
                                    )
                                )

                                selectedPackage!!.listPackages[i].listOtherPackages.packages.forEach { quota ->
                                    listOfPackages.add(
                                        PackageItem(
                                            desc = quota.desc,
                                            exp = quota.exp,
                                            name = quota.name,
                                            price = quota.price,
                                            priceDisc = quota.priceDisc,
                                            serviceId = quota.serviceId,
                                            serviceType = quota.serviceType,
                                            validity = quota.validity,
                                            volume = quota.volume,
                                        )
                                    )
                                }

                                listDefaultData.addAll(listOfPackages)

                                listDefaultData.add(
                                    PackageItem(
                                        volume = "Hapus"
                                    )
                                )

                                val serviceId = selectedPackage!!.listPackages[i].serviceId
                                val name = other.name
                                // Price, type and volume come from the entry itself, and name,
                                // discount, description and validity from the matching option.
                                val price = selectedPackage!!.listPackages[i].price
                                val priceDisc = other.priceDisc
                                val type = selectedPackage!!.listPackages[i].type
                                val volume = selectedPackage!!.listPackages[i].volume
                                val desc = other.desc
                                val exp = other.exp
                                val validity = other.validity
                                val listApp = mutableListOf(
                                    AddOnAppItem(
                                        appName = selectedPackage!!.listPackages[i].listOtherPackages.name,
                                        appIcon = selectedPackage!!.listPackages[i].listOtherPackages.iconAplikasi
                                    )
                                )

                                val listSingleAddOn = SinglePackage(
                                    selectedPackage!!.listPackages[i].listOtherPackages.category,
                                    selectedPackage!!.listPackages[i].listOtherPackages.iconAplikasi,
                                    false,
                                    "",
                                    listOfPackages,
                                    selectedPackage!!.listPackages[i].listOtherPackages.name
                                )

                                listPackages.add(
                                    AddOnPackage(
                                        serviceId = serviceId,
                                        name = name,
                                        price = price,
                                        priceDisc = priceDisc,
                                        serviceType = type,
                                        volume = volume,
                                        desc = desc,
                                        exp = exp,
                                        validity = validity,
                                        listApp = listApp,
                                        listPackages = listDefaultData,
                                        singlePackage = listSingleAddOn
                                    )
                                )
                            }
                        }
                    }
                } else if (selectedPackage!!.listPackages[i].type == Consta.mainQuotaType) {
                    singleQuota = PackageItem2(
                        selectedPackage!!.listPackages[i].name,
                        selectedPackage!!.listPackages[i].price,
                        selectedPackage!!.listPackages[i].price,
                        selectedPackage!!.listPackages[i].serviceId,
                        selectedPackage!!.listPackages[i].type,
                        selectedPackage!!.listPackages[i].volume
                    )
                } else {
                    // Stays an empty AddOnPackage when no option matches, so the category is still
                    // added with a blank package.
                    var customPackage = AddOnPackage()
                    // Reused for every entry. It is cleared here and copied with toMutableList
                    // below, so categories never share one options list.
                    listSingleApps.clear()
                    if (!selectedPackage!!.listPackages[i].listOtherPackages.packages.isNullOrEmpty()) {
                        for (other in selectedPackage!!.listPackages[i].listOtherPackages.packages) {
                            if (selectedPackage!!.listPackages[i].serviceId == other.serviceId) {
                                customPackage = AddOnPackage(
                                    serviceId = selectedPackage!!.listPackages[i].serviceId,
                                    name = other.name,
                                    price = selectedPackage!!.listPackages[i].price,
                                    priceDisc = other.priceDisc,
                                    serviceType = selectedPackage!!.listPackages[i].type,
                                    volume = selectedPackage!!.listPackages[i].volume,
                                    desc = other.desc,
                                    exp = other.exp,
                                    validity = other.validity,
                                    listApp = mutableListOf(
                                        AddOnAppItem(
                                            appName = selectedPackage!!.listPackages[i].listOtherPackages.name,
                                            appIcon = "iconApp"
                                        )
                                    )
                                )
                                // Every option, the matching one included, is offered as an
                                // alternative in the category's other packages.
                                listSingleApps.add(
                                    PackageItem(
                                        desc = other.desc,
                                        exp = other.exp,
                                        name = other.name,
                                        price = other.price,
                                        priceDisc = other.priceDisc,
                                        serviceId = other.serviceId,
                                        serviceType = other.serviceType,
                                        validity = other.validity,
                                        volume = other.volume,
                                    )
                                )
                            } else {
                                listSingleApps.add(
                                    PackageItem(
                                        desc = other.desc,
                                        exp = other.exp,
                                        name = other.name,
                                        price = other.price,
                                        priceDisc = other.priceDisc,
                                        serviceId = other.serviceId,
                                        serviceType = other.serviceType,
                                        validity = other.validity,
                                        volume = other.volume,
                                    )
                                )
                            }

                        }
                        val addOnCategory = AddOnCategory(
                            selectedPackage!!.listPackages[i].listOtherPackages.name,
                            selectedPackage!!.listPackages[i].listOtherPackages.icon,
                            selectedPackage!!.listPackages[i].listOtherPackages.desc,
                            mutableListOf(customPackage),
                            listSingleApps.toMutableList()
                        )
                        listAddOnPackageSelected.add(addOnCategory)
                    }

                }
            }
        }

        // All single-app add-ons gathered in the loop go into one category, with the apps icon
        // given by resource name.
        if(listPackages.isNotEmpty()) {
            val icon = resources.getResourceEntryName(R.drawable.ic_quota_apps)
            listAddOnPackageSelected.add(
                AddOnCategory(
                    name = "Aplikasi Satuan",
                    icon = icon,
                    desc = "",
                    listPackages = listPackages
                )
            )
        }

        // Replaces whatever add-on JSON was stored before.
        prefs.setAddOnPackage(Gson().toJson(listAddOnPackageSelected))

        // The cart's validity is taken from the preselected package. The caller has already
        // checked that it is non-null.
        cart.validity = selectedPackage!!.exp

        // Draws the list with the shimmer flag, which makes addOnList the same object as this
        // list.
        setViewRecyclerViewAddOn(listAddOnPackageSelected, true)
    }

    /**
     * Inflates once and reuses the binding afterwards. A reused root is detached from its previous
     * parent first, because a view with a parent cannot be attached again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = FragmentByopBinding.inflate(layoutInflater, container, false)
        } else {
            // Reuse the existing view and detach it from its previous parent
            binding?.root?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }
        return binding!!.root
    }

    /**
     * The binding is released only when the fragment itself is destroyed, not when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Registers the result listeners on every view creation, does one-time setup behind
     * hasInitializedRootView, and refreshes tracking and the balance text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The returned value is read, but the add-on list is always reloaded from prefs, which the
        // other screen updates before it reports back.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String?>("add_on_selected")
            ?.observe(viewLifecycleOwner, Observer {
                val result = findNavController().currentBackStackEntry?.savedStateHandle?.get<String>("add_on_selected")

                val addOnType = object : TypeToken<List<AddOnCategory>>() {}.type
                val addOn = Gson().fromJson<List<AddOnCategory>>(prefs.getAddOnPackage(), addOnType)

                setViewRecyclerViewAddOn(addOn.toMutableList(), false)
            })

        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String?>("add_on_app_selected")
            ?.observe(viewLifecycleOwner, Observer {
                val result = findNavController().currentBackStackEntry?.savedStateHandle?.get<String>("add_on_app_selected")

                val type = object : TypeToken<List<AddOnCategory>>() {}.type
                val addOn = Gson().fromJson<List<AddOnCategory>>(prefs.getAddOnPackage(), type)

                // The analytics attributes are taken from the packages of the first stored
                // category only.
                val packages = if (!addOn.isNullOrEmpty()) {
                    addOn[0].listPackages
                } else {
                    mutableListOf()
                }

                if (packages.size > 0) {
                    try {
                        val packageNames = packages.map { it.name }
                        // Names ["A", "B"] are written as "A, B". Brackets are stripped from the
                        // list's text form.
                        analyticsProperties.addAttribute("product_name", packageNames.toString().replace("[", "").replace("]", ""))
                        analyticsProperties.addAttribute("total_product", packages.size)
                        // Keys are numbered from 1, for example "1 OTT_name", "1OTT_service id"
                        // and "1OTT_MB".
                        packages.forEachIndexed { index, pkg ->
                            analyticsProperties.addAttribute("${index + 1} OTT_name", pkg.name)
                            analyticsProperties.addAttribute("${index + 1}OTT_service id", pkg.serviceId)
                            analyticsProperties.addAttribute("${index + 1}OTT_MB", Utils.convertToMb(pkg.volume))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                setViewRecyclerViewAddOn(addOn.toMutableList(), false)
            })

        // When every app add-on is deleted elsewhere, the list is redrawn from prefs, or emptied
        // when prefs give nothing.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String?>("add_on_app_delete_all")
            ?.observe(viewLifecycleOwner, Observer {
                val result = findNavController().currentBackStackEntry?.savedStateHandle?.get<String>("add_on_app_delete_all")

                val type = object : TypeToken<List<AddOnCategory>>() {}.type
                val addOn = Gson().fromJson<List<AddOnCategory>>(prefs.getAddOnPackage(), type)

                val packages = if (!addOn.isNullOrEmpty()) {
                    addOn.toMutableList()
                } else {
                    mutableListOf()
                }

                setViewRecyclerViewAddOn(packages, false)
            })

        // One-time setup. The fragment keeps its fields and binding across view recreation, so
        // returning from another screen must not reset the selection or repeat the catalogue
        // request.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // Replaces the injected helpers with new instances built from the current context.
            prefs = SharedPreferencesHelper(requireContext())
            appHelper = MoEngageHelper(requireActivity().application)
            viewModel = CustomPackageViewModel(requireActivity().application)

            firebaseHelper = FirebaseHelper(requireActivity().application)

            // The item and index come from the navigation arguments. A null item means building
            // from scratch.
            selectedPackage = ByopFragmentArgs.fromBundle(requireArguments()).item
            mainIndex = ByopFragmentArgs.fromBundle(requireArguments()).index

            byopType = "NEW_MCCM_BYOP"

            // Starts every session with no stored add-ons, so entries from an earlier visit do not
            // reappear.
            prefs.setAddOnPackage("")
            prefs.setAddOnSingles("")

            // Observed with the fragment as owner rather than the view, so these observers are
            // added once for the fragment's life.
            viewModel.responseCustomPackage.observe(this, responseCustomPackageObserved)
            viewModel.loadingCustomPackage.observe(this, loadingObserver)
            viewModel.throwableCustomPackage.observe(this, errorObserver)
            viewModel.unauthorizedHandler.observe(this, Observer { throwable ->
                Utils.handleHttpError(activity, throwable)
            })

            viewModel.getNewPackage(requireContext())

            // System back clears the stored add-ons before leaving, the same as the on-screen back
            // button.
            val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    prefs.setAddOnPackage("")
                    prefs.setAddOnSingles("")
                    findNavController().navigateUp()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }

        // Sent on every view creation, including returns from other screens.
        firebaseHelper.trackByopPage(
            requireActivity(),
            CryptoTool.decrypt(
                CryptoTool.decodeAndTrim(prefs.getMsisdn() ?: "")
            ) ?: ""
        )

        Consta.isFromLimited = true
        var paymentConfirm = prefs.getExtraBalance()

        // With no stored balance, the R.string._0 text is shown instead.
        if (paymentConfirm == null) {
            paymentConfirm = getString(R.string._0)
        }

        binding?.tvMoney?.text = getString(R.string.balance_saldo, Utils.formatRupiahPrefixed(paymentConfirm))

        // A failure to set the Zalbetia parameters is printed, not rethrown.
        try {
            ZalbetiaDigital.setCustomParameter(
                ZalbetiaParams.getZalbetiaFormIdintent(),
                ZalbetiaParams.getZalbetiaParams()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The validity, not the main quota, gates the add-on screen: selectedServiceId is only set by
     * the validity grid.
     */
    override fun onClick(v: View?) {
        binding?.apply {
            if (v == tncMainQuotaSection) {
                handleQuotaOptionalDetail()
            } else if (v == btnBack || v == toolbar) {
                // Leaving the page drops the stored add-ons, so the next visit starts empty.
                prefs.setAddOnPackage("")
                prefs.setAddOnSingles("")
                findNavController().navigateUp()
            } else if (v == btnByopConfirm) {
                enterByopConfirmation()
            } else if (v == btnAddAddOn) {
                if (selectedServiceId.isNotEmpty()) {
                    // Same validity as last time: the stored add-ons still apply, so the add-on
                    // screen opens directly.
                    if (selectedServiceId == previousServiceId) {
                        val navigate = ByopFragmentDirections.actionByopToAddOn()
                        navigate.setServiceId(selectedServiceId)
                        Consta.mainPackageSelected = mainQuota
                        prosesPackage()
                        navigate(navigate)
                    } else {
                        // New validity: it is recorded in the cart and remembered. Without a
                        // preselected package, the stored add-ons from the old validity are
                        // cleared.
                        cart.validity = selectedServiceId
                        previousServiceId = selectedServiceId
                        if (selectedPackage == null) {
                            prefs.setAddOnPackage("")
                            prefs.setAddOnSingles("")
                        }

                        val navigate = ByopFragmentDirections.actionByopToAddOn()
                        navigate.setServiceId(selectedServiceId)
                        // The global selection is refreshed before navigating, so the add-on
                        // screen sees the current main quota.
                        Consta.mainPackageSelected = mainQuota
                        prosesPackage()
                        navigate(navigate)
                    }
                } else {
                    // A main quota has to be chosen before adding add-ons
                    Utils.showErrorDialog(
                        requireContext(),
                        requireView(),
                        getString(R.string.pilih_kuota_utama_dulu_ya),
                        resources.getResourceEntryName(R.drawable.ic_alert_main_quota),
                        Consta.lastByopAddOnLocation
                    )
                    // Scrolls the page to the main-quota section so the user can pick one.
                    ViewVisibilityHelper.scrollToView(scrollByop, mainQuotaSection)
                }
            }
        }
    }

    /**
     * The cart is mapped to a summary at the moment of the click, so the confirmation shows the
     * totals as they were last rebuilt.
     */
    private fun enterByopConfirmation() {
        val intent = Intent(requireContext(), ByopConfirmationActivity::class.java)
        intent.putExtra("data", ByopSummaryMapper.mapToSummary(cart))

        startActivity(intent)
    }
}
