/*
 * Runs a screen where the user picks a validity period and then adds quota groups, and it keeps a
 * running price summary for those choices. The view model's validity response fills a three-column
 * grid. The chosen groups are stored as JSON under the add-on package key in
 * SharedPreferencesHelper. That stored JSON is the source of truth: screens opened from here write
 * results to savedStateHandle keys, which only prompt this fragment to re-read the stored JSON.
 * Each re-read copies the groups into addOnList and re-renders the list; updateSummaryUi then
 * rebuilds summary, the totals and the balance check from addOnList. When a favoritePackage
 * argument is present, buildAddOnSelection turns it into groups right after the validity list
 * arrives.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import com.dortedex.net.ui.homePage.byop.adapters.QuotaOptionsAdapter
import com.dortedex.net.ui.homePage.byop.fragments.ByopBoostrFragmentArgs
import byopmodels.AddOnResponse
import byopmodels.AddOnAppItem
import byopmodels.AddOnCategory
import byopmodels.AddOnPackage
import byopmodels.ByopPackageSelected
import byopmodels.PackageItem
import byopmodels.PackageItem2
import byopmodels.KuotaResponse
import byopmodels.PackageValidity
import viewutils.ViewVisibilityHelper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.adapters.AddOnAdapter
import com.dortedex.net.ui.homePage.byop.models.SinglePackage
import com.dortedex.net.ui.homePage.byop.viewModel.CustomPackageViewModel
import com.dortedex.net.ui.homePage.favouritePackage.models.Package
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import javax.inject.Inject
import com.dortedex.net.databinding.FragmentByopBinding
import zalbetia.ZalbetiaParams

/**
 * View binding comes from FragmentByopBinding, and every access goes through the nullable binding,
 * so calls made while no view is attached do nothing instead of throwing.
 */
class ByopBoostrFragment : BaseBindingFragment<FragmentByopBinding>(FragmentByopBinding::inflate) {

    /**
     * Set once from the navigation arguments during first initialization. A non-null value
     * switches the fragment into favorite mode: picking a validity sets progress to 100, add-ons
     * are requested for its exp, buildAddOnSelection runs, and updateSummaryUi may install the
     * upsell listener.
     */
    var favoritePackage: Package? = null
        private set
    /**
     * Filled by buildAddOnSelection from the favorite item whose type equals Consta.UPSELL. It is
     * serialized into Consta.packageUpsellFav by the two confirmation helpers.
     */
    private var packageUpsellFromFavorite: PackageItem2? = null
    /**
     * Injected, and then replaced by a new instance on the first onViewCreated before any observer
     * is attached.
     */
    @Inject
    lateinit var viewModel: CustomPackageViewModel
    /**
     * Read from the navigation arguments together with favoritePackage.
     */
    private var extraId = 0
    /**
     * Set to true only by onAddOnConfirmClick. In favorite mode, updateSummaryUi reads it, resets
     * it, and installs the upsell confirmation listener.
     */
    private var addOnChanged = false
    /**
     * Stays empty until a validity tile is tapped. An empty value changes branching in the tile
     * click handler, in handleAddOnGroupClick and in updateSummaryUi.
     */
    private var selectedValidity: String = ""
    /**
     * Receives the old selectedValidity just before a new one is stored.
     */
    private var previousValidity: String = ""
    /**
     * Rebuilt by updateSummaryUi from addOnList and serialized to JSON as the confirmation
     * payload. Only its validity is set elsewhere, by the tile click handler and by
     * buildAddOnSelection.
     */
    private var summary = ByopPackageSelected()
    @Inject
    lateinit var prefs : SharedPreferencesHelper
    @Inject
    lateinit var appHelper : MoEngageHelper
    /**
     * In-memory copy of the stored groups, and the only input updateSummaryUi reads.
     * updateAddOnProgress, updateAddOnSelection and setAddOnListIfChanged replace or refill it.
     */
    private var addOnList: MutableList<AddOnCategory> = mutableListOf()
    /**
     * Reassigned each time the add-on bottom sheet opens, so it always refers to the most recently
     * shown sheet.
     */
    lateinit var quotaOptionsAdapter: QuotaOptionsAdapter

    override fun setContentView(): Int {
        return R.layout.fragment_byop
    }

    /**
     * Registers the fragment itself as the click listener; onClick tells the views apart by
     * identity.
     */
    override fun initListener() {
        binding?.apply {
            toolbar.setOnClickListener(this@ByopBoostrFragment)
            summaryAddOn.setOnClickListener(this@ByopBoostrFragment)
            addOnLayout.setOnClickListener(this@ByopBoostrFragment)
            btnContinue.setOnClickListener(this@ByopBoostrFragment)
        }
    }

    override fun initUI() {

    }

    override fun onActivityCreated() {

    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.toolbar -> {
                // Both stored add-on keys are cleared before leaving, so the next visit does not
                // show this session's picks. The back-press callback does the same.
                prefs.setAddOnPackage("")
                prefs.setAddOnSingles("")
                findNavController().popBackStack()
            }
            binding?.summaryAddOn -> {
                // summary is serialized when the click happens. updateSummaryUi may later replace
                // this listener with one that holds an earlier snapshot.
                val action = ByopBoostrFragmentDirections.actionByopBoostrToByopConfirmationFragment()
                action.fromFragment = "BYOP_BOOSTR"
                action.payload = Gson().toJson(summary)
                navigate(action)
                // These global Consta values are reset after navigate has been called.
                Consta.packageUpsellFav = ""
                Consta.fromFragment = "BYOP"
                Consta.upsellSelectString = ""
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The hasInitializedRootView guard in onViewCreated keeps the one-time setup from running
        // again when this view is reused.
        return getPersistentView(inflater, container, savedInstanceState, R.layout.fragment_byop)!!
    }

    //_________________________________________________________________________________________
    // Extracted Observers
    //_________________________________________________________________________________________

    private val responseCustomPackageBoostrObserved = Observer<KuotaResponse> { data ->
        showDialogLoading(false)
        // Handles the validity list. The loading dialog is hidden first, so an empty list simply
        // leaves the screen unchanged without a spinner.
        binding?.apply {
            if (data.masaAktif.isNotEmpty()) {
                val scrollByop = requireView().findViewById<NestedScrollView>(R.id.layout_scroll)
                // Sorted numerically, so "30", "7", "1" becomes 1, 7, 30 rather than the string
                // order "1", "30", "7". A validity that is not an integer string makes toInt
                // throw.
                val quotaOptions = data.masaAktif
                    .sortedBy { it.validity.toInt() }

                // typeItem 0 is the validity tile style. The click hands back a PackageValidity,
                // and only its validity string is kept.
                val quotaOptionAdapter = QuotaOptionsAdapter(
                    favoritePackage,
                    typeItem = 0,
                    items = quotaOptions,
                    onClick = { itemExpired, _, _ ->
                        quotaAppSection.alpha = 1f
                        if (favoritePackage == null) { cpb.progress = 33
                            // Without a favorite, a new validity tap starts over: summary and
                            // addOnList are emptied. If a validity was already chosen, the stored
                            // add-ons are also cleared and the list is hidden, so add-ons picked
                            // under the earlier validity are dropped.
                            summary = ByopPackageSelected()
                            addOnList.clear()
                            if (selectedValidity.isNotEmpty()) {
                                prefs.setAddOnPackage("")
                                prefs.setAddOnSingles("")
                                recyclerAddon.visibility = View.GONE
                            }
                        } else {
                            // In favorite mode the add-ons built from the favorite are kept, and
                            // the progress goes straight to 100.
                            cpb.progress = 100
                        }

                        ViewVisibilityHelper.scrollToView(scrollByop, quotaAppSection)

                        previousValidity = selectedValidity
                        selectedValidity = (itemExpired as PackageValidity).validity
                        summary.validity = selectedValidity
                    })

                // Validity tiles are laid out three per row.
                rvPackage.layoutManager = GridLayoutManager(requireContext(), 3)
                rvPackage.adapter = quotaOptionAdapter

                // Passes the current selectedValidity to the add-on screen. If no tile has been
                // tapped, the value is an empty string.
                btnContinueMasaAktif.setOnClickListener {
                    val action = ByopBoostrFragmentDirections.actionByopBoostrToAddOnBoostr()
                    action.validity = selectedValidity
                    action.fromFragment = "BYOP_BOOSTR"
                    navigate(action)
                }

                // In favorite mode the add-on request for favoritePackage.exp goes out, and
                // buildAddOnSelection runs right away without waiting for it. The response only
                // stores the singles list used later by handleAddOnGroupClick.
                if (favoritePackage != null) {
                    viewModel.responseCustomPackageBoostrAddOn.observe(
                        viewLifecycleOwner,
                        addOnListObserver
                    )
                    viewModel.getCustomPackageBoostrAddOn(
                        requireContext(),
                        favoritePackage!!.exp
                    )
                    buildAddOnSelection()
                }
            }
        }
    }

    private val loadingObserver = Observer<Boolean> {
        showDialogLoading(it)
    }

    /**
     * An "error" message (any letter case) is replaced by the generic connection-problem text. Any
     * other message is shown exactly as received. The loading dialog is closed in both cases.
     */
    private val errorObserver = Observer<String> {
        if (it.equals("error", true)) {
            showDialogLoading(false)
            Utils.showNotificationPopup(requireContext(), requireView(), getString(R.string.sepertinya_ada_kesalahan_koneksi), resources.getResourceEntryName(R.drawable.ic_warning), Consta.warning)
        } else {
            showDialogLoading(false)
            Utils.showNotificationPopup(requireContext(), requireView(), it, resources.getResourceEntryName(R.drawable.ic_warning), Consta.warning)
        }
    }

    /**
     * The singles list is stored only when the main add-on list is non-empty. Otherwise the
     * earlier stored value, cleared on first setup, stays as it is.
     */
    private val addOnListObserver = Observer<AddOnResponse> {
        if (it.listAddon.isNotEmpty()) {
            val singles = Gson().toJson(it.listAddonSingle)
            prefs.setAddOnSingles(singles)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value posted under this key is read, but the list shown always comes from the stored
        // add-on JSON, so the key only acts as a signal to refresh. The observers are registered
        // on every onViewCreated, tied to viewLifecycleOwner.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("add_on_selected")
            ?.observe(viewLifecycleOwner) {
                val selected = findNavController().currentBackStackEntry
                    ?.savedStateHandle
                    ?.get<String>("add_on_selected")
                // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // AddOnCategory objects and not maps.
                val singlePackageType =
                    object : com.google.gson.reflect.TypeToken<MutableList<AddOnCategory>>() {}.type
                val singlePackageList: MutableList<AddOnCategory>? = Gson().fromJson(
                    prefs.getAddOnPackage(),
                    singlePackageType
                )
                // Gson returns null for an empty stored string, so both "nothing stored" and "[]"
                // fall through to the empty view.
                if (!singlePackageList.isNullOrEmpty()) {
                    setViewRecyclerViewAddOn(singlePackageList)
                } else {
                    setViewForEmptyKuotaAplikasi()
                }
            }

        // Same refresh as the add_on_selected key, triggered by the add_on_app_selected result.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("add_on_app_selected")
            ?.observe(viewLifecycleOwner) {
                val selected = findNavController().currentBackStackEntry
                    ?.savedStateHandle
                    ?.get<String>("add_on_app_selected")
                val singlePackageType =
                    object : com.google.gson.reflect.TypeToken<MutableList<AddOnCategory>>() {}.type
                val singlePackageList: MutableList<AddOnCategory>? = Gson().fromJson(
                    prefs.getAddOnPackage(),
                    singlePackageType
                )
                if (!singlePackageList.isNullOrEmpty()) {
                    setViewRecyclerViewAddOn(singlePackageList)
                } else {
                    setViewForEmptyKuotaAplikasi()
                }
            }

        // Same refresh again, triggered by the add_on_app_delete_all result. An emptied stored
        // list shows the empty view.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("add_on_app_delete_all")
            ?.observe(viewLifecycleOwner) {
                val selected = findNavController().currentBackStackEntry
                    ?.savedStateHandle
                    ?.get<String>("add_on_app_delete_all")
                val singlePackageType =
                    object : com.google.gson.reflect.TypeToken<MutableList<AddOnCategory>>() {}.type
                val singlePackageList: MutableList<AddOnCategory>? = Gson().fromJson(
                    prefs.getAddOnPackage(),
                    singlePackageType
                )
                if (!singlePackageList.isNullOrEmpty()) {
                    setViewRecyclerViewAddOn(singlePackageList)
                } else {
                    setViewForEmptyKuotaAplikasi()
                }
            }

        // One-time setup. The flag stays set while the view is reused, so the request and its
        // observers are not duplicated.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            // The injected helpers and view model are replaced here, before anything below uses
            // them.
            prefs = SharedPreferencesHelper(requireContext())
            appHelper = MoEngageHelper(requireActivity().application)
            viewModel = CustomPackageViewModel(requireActivity().application)
            firebaseHelper = FirebaseHelper(requireActivity().application)

            favoritePackage = ByopBoostrFragmentArgs.fromBundle(requireArguments()).favoritePackage
            extraId = ByopBoostrFragmentArgs.fromBundle(requireArguments()).extraId
            // Stored add-on data is cleared before the first request, so the screen starts with no
            // groups whatever an earlier flow left behind.
            prefs.setAddOnPackage("")
            prefs.setAddOnSingles("")
            // Observers are attached before getCustomPackageBoostr, so the loading state and the
            // response are both received.
            viewModel.apply {
                responseCustomPackageBoostr.observe(viewLifecycleOwner, responseCustomPackageBoostrObserved)
                loadingCustomPackageBoostr.observe(viewLifecycleOwner, loadingObserver)
                throwableCustomPackageBoostr.observe(viewLifecycleOwner, errorObserver)
                getCustomPackageBoostr(requireContext())
            }

            binding?.apply {
                ViewVisibilityHelper.hide(mainQuotaSection)
                ViewVisibilityHelper.hide(addOnSection)
                ViewVisibilityHelper.show(quotaAppSection)
            }

            // Back press clears the stored add-on keys, like the toolbar does. The callback is
            // tied to viewLifecycleOwner, so it goes away with the view.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    prefs.setAddOnPackage("")
                    prefs.setAddOnSingles("")
                    findNavController().popBackStack()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }

        // Runs on every onViewCreated. The stored MSISDN is normalized and hashed with salt; a
        // missing number or a null hash becomes an empty string.
        firebaseHelper.setup(requireActivity(), CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "")

        Consta.isByop = true

        // Shows the stored balance as it is stored, or the _0 string resource when none is stored.
        // updateSummaryUi later rewrites this text and its color.
        val balance = prefs.getExtraBalance() ?: getString(R.string._0)
        binding?.tvBalanceByop?.text = getString(
            R.string.txt_minimum_balance_byop,
            Utils.formatRupiahPrefixed(balance)
        )

        // set custom param
        try {
            // Any exception from setting the custom parameter is printed and swallowed, so view
            // setup still finishes.
            ZalbetiaDigital.setCustomParameter(ZalbetiaParams.key, ZalbetiaParams.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==============================
    // ADD-ON BOTTOM SHEET HELPER
    // ==============================

    private fun handleAddOnGroupClick(addOn: AddOnCategory) {
        // The "Aplikasi Satuan" group goes to another screen instead of the bottom sheet.
        // isOtherPackageEmpty stays true only if every package in it has an empty listPackages.
        // For example, favorite-built singles always carry the "Pilih kuota" and "Hapus" entries,
        // so they open the quota-app screen with action "CHANGE".
        if (addOn.name.equals("Aplikasi Satuan", ignoreCase = true)) {
            var isOtherPackageEmpty = true
            addOn.listPackages.forEach {
                if (it.listPackages.isNotEmpty())
                    isOtherPackageEmpty = false
            }

            val action =
                if (isOtherPackageEmpty) {
                    val addOnAction = ByopBoostrFragmentDirections.actionByopBoostrToAddOnBoostr()
                    addOnAction.validity = selectedValidity
                    addOnAction.fromFragment = "BYOP_BOOSTR"
                    addOnAction
                } else {
                    val quotaAppAction =
                        ByopBoostrFragmentDirections.actionByopBoostrToByopQuotaAppFragment()
                    quotaAppAction.action = "CHANGE"
                    // The stored singles JSON is passed only when no validity has been chosen.
                    // Otherwise the action keeps its default payload.
                    if (selectedValidity.isEmpty()) {
                        quotaAppAction.payload = prefs.getAddOnSingles() ?: ""
                    }
                    quotaAppAction
                }
            navigate(action)
            return
        }

        // Other groups are passed as JSON and parsed again inside the sheet, so selection flags
        // set there change a copy and not the list item.
        showChooseAddOnQuotaBottomSheet(Gson().toJson(addOn))
    }

    private fun showChooseAddOnQuotaBottomSheet(payload: String?) {
        // findViewById on the dialog returns null for an id the layout lacks. That is why most
        // views are used with ?.
        val view = layoutInflater.inflate(R.layout.fragment_ads_division_item, null)
        val sheet = BottomSheetDialog(requireContext()).apply {
            setContentView(view)
        }

        val btnClose = sheet.findViewById<AppCompatImageButton>(R.id.btnClose)
        val btnGetPackage = sheet.findViewById<AppCompatButton>(R.id.btnGetPackage)
        val tvDelete = sheet.findViewById<AppCompatTextView>(R.id.tvQuestion)
        val tvAddOnTitle = sheet.findViewById<AppCompatTextView>(R.id.tvAddOnTitle)
        val tvAddOnDesc = sheet.findViewById<TextView>(R.id.tvDescription)
        val imgAddOn = sheet.findViewById<AppCompatImageView>(R.id.iconProduct)
        val rvPackage = sheet.findViewById<RecyclerView>(R.id.rvPackage)

        val data = Gson().fromJson(payload, AddOnCategory::class.java)

        btnClose?.setOnClickListener {
            onDismissDialogClick(sheet, it)
        }

        // The tvQuestion view is relabeled as the delete action for this group.
        tvDelete?.text = getString(R.string.txt_title_delete)

        tvDelete?.setOnClickListener {
            deleteAddOnGroup(data, sheet, tvAddOnTitle, it)
        }

        // The group icon is loaded by Glide with ic_boostr as placeholder. A missing iconProduct
        // view makes the !! throw.
        Glide.with(requireContext())
            .load(data.icon)
            .placeholder(R.drawable.ic_boostr)
            .into(imgAddOn!!)

        tvAddOnTitle?.text = data.name
        tvAddOnDesc?.text = data.desc

        // Options whose volume equals the group's current first package are marked selected. For
        // example, a current volume "5GB" marks every "5GB" option. An empty listPackages makes
        // first() throw.
        data.listOtherPackages.forEach { item ->
            if (item.volume == data.listPackages.first().volume) {
                item.selected = true
            }
        }

        // typeItem 2 is the add-on option style. btnGetPackage has no listener until an option is
        // tapped, and each tap replaces it, so confirm applies the last tapped option.
        quotaOptionsAdapter = QuotaOptionsAdapter(
            favoritePackage,
            typeItem = 2,
            data.listOtherPackages,
            onClick = { item, _, _ ->
                val selected = item as PackageItem
                btnGetPackage?.setOnClickListener {
                    onAddOnConfirmClick(selected, data, sheet, it)
                }
            }
        )

        quotaOptionsAdapter.setItems(data.listOtherPackages)

        rvPackage!!.apply {
            // Options are laid out four per row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = quotaOptionsAdapter
        }

        sheet.show()
    }

    private fun onDismissDialogClick(sheet: BottomSheetDialog, v: View) {
        sheet.dismiss()
    }

    private fun onAddOnConfirmClick(
        selected: PackageItem,
        data: AddOnCategory,
        sheet: BottomSheetDialog,
        v: View
    ) {
        // addOnChanged must be true before updateAddOnSelection. That call ends in
        // updateSummaryUi, which reads the flag to install the upsell confirmation listener in
        // favorite mode.
        setAddOnChanged(true)
        updateAddOnSelection(selected, data, "CHANGE")
        sheet.dismiss()
    }

    private fun deleteAddOnGroup(
        data: AddOnCategory,
        sheet: BottomSheetDialog,
        tvAddOnTitle: AppCompatTextView?,
        v: View
    ) {
        // Removes from storage every group whose first package has the same serviceType as this
        // group's first package. For example, stored groups with types A, B and A, after deleting
        // an A group, leave only B.
        val rawPayload = prefs.getAddOnPackage() ?: ""
        val listType =
            object : com.google.gson.reflect.TypeToken<List<AddOnCategory>>() {}.type
        val addOnType: List<AddOnCategory>? = Gson().fromJson(rawPayload, listType)

        if (!addOnType.isNullOrEmpty()) {
            val filter = addOnType.filter {
                it.listPackages.first().serviceType != data.listPackages.first().serviceType
            }
            val json = Gson().toJson(filter)
            prefs.setAddOnPackage(json)
        } else {
            prefs.setAddOnPackage("")
        }

        // In the DELETE branch, updateAddOnSelection only re-reads the list just saved and redraws
        // it.
        updateAddOnSelection(addon = data, type = "DELETE")
        sheet.dismiss()
        // The matching global Consta counter is reset to 0.0 based on the sheet title, which holds
        // the group name. Any other name leaves every counter unchanged.
        when (tvAddOnTitle?.text.toString()) {
            "Sosmed" -> Consta.kuotaTambahanSosmed = 0.0
            "Conference" -> Consta.kuotaTambahanConference = 0.0
            "Chat" -> Consta.kuotaTambahanChat = 0.0
            "Game" -> Consta.kuotaTambahanGame = 0.0
            "Komik" -> Consta.kuotaTambahanKomik = 0.0
            "Malam" -> Consta.kuotaTambahanMalam = 0.0
            "Video" -> Consta.kuotaTambahanVideo = 0.0
        }
    }

    private fun navigateToConfirmation(payload: String, v: View) {
        // payloadUpsell stays empty unless some favorite item's type matches Consta.UPSELL
        // ignoring case. In that case it holds packageUpsellFromFavorite as JSON, and "null" when
        // that field was never set.
        var payloadUpsell = ""
        favoritePackage?.listPackages?.forEach { packagesX ->
            if (packagesX.type.equals(Consta.UPSELL, ignoreCase = true)
            ) {
                payloadUpsell = Gson().toJson(packageUpsellFromFavorite)
            }
        }
        val action = ByopBoostrFragmentDirections.actionByopBoostrToByopConfirmationFragment()
        action.payload = payload
        action.fromFragment = "BYOP_BOOSTR"
        Consta.packageUpsellFav = payloadUpsell
        navigate(action)
    }

    private fun navigateToUpsellConfirmation(payload: String, v: View) {
        // Builds the same action and upsell value as navigateToConfirmation. updateSummaryUi
        // installs it when an add-on was changed in favorite mode.
        var payloadUpsell = ""
        favoritePackage?.listPackages?.forEach { packagesX ->
            if (packagesX.type.equals(Consta.UPSELL, ignoreCase = true)
            ) {
                payloadUpsell = Gson().toJson(packageUpsellFromFavorite)
            }
        }
        val action = ByopBoostrFragmentDirections.actionByopBoostrToByopConfirmationFragment()
        action.payload = payload
        action.fromFragment = "BYOP_BOOSTR"
        Consta.packageUpsellFav = payloadUpsell
        navigate(action)
    }

    //_________________________________________________________________________________________
    // Setter Helper
    //_________________________________________________________________________________________

    fun setAddOnChanged(value: Boolean) {
        addOnChanged = value
    }

    private fun setViewForEmptyKuotaAplikasi() {
        // Shows an adapter with no groups and sets progress to 33. addOnList is not cleared, so
        // the summary still reflects whatever groups it held.
        binding?.cpb?.progress = 33

        val emptyList = listOf<AddOnCategory>()
        val listener = { item: AddOnCategory ->
            handleAddOnGroupClick(item)
        }

        val addOnAdapter = AddOnAdapter(
            addOnList = emptyList,
            fromFragment = "BYOP_FRAGMENT",
            childFragmentManager = childFragmentManager,
            prefs = prefs,
            activity = requireActivity(),
            firebaseHelper = firebaseHelper,
            userId = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
            onClick = listener
        )

        binding?.recyclerAddon?.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(requireContext())
            adapter = addOnAdapter
        }
        updateSummaryUi()
    }

    /**
     * Callers pass a freshly built list. The argument must not be addOnList itself, because
     * updateAddOnProgress clears addOnList before copying the argument into it. An empty list goes
     * through setViewForEmptyKuotaAplikasi, so updateSummaryUi then runs twice.
     */
    private fun setViewRecyclerViewAddOn(addOnList: MutableList<AddOnCategory>, isBuildAddOn: Boolean = false) {
        if (addOnList.isNotEmpty()) {
            val listener = { item: AddOnCategory ->
                handleAddOnGroupClick(item)
            }

            val addOnAdapter = AddOnAdapter(
                addOnList = addOnList,
                fromFragment = "BYOP_FRAGMENT",
                childFragmentManager = childFragmentManager,
                prefs = prefs,
                activity = requireActivity(),
                firebaseHelper = firebaseHelper,
                userId = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                onClick = listener
            )

            binding?.recyclerAddon?.apply {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(requireContext())
                adapter = addOnAdapter
            }
        } else {
            setViewForEmptyKuotaAplikasi()
        }

        // Progress is set and the groups are copied into addOnList before updateSummaryUi, which
        // reads only addOnList.
        updateAddOnProgress(addOnList)
        setAddOnListIfChanged(isBuildAddOn, addOnList)
        updateSummaryUi()
    }

    /**
     * A non-empty list is copied into addOnList and progress becomes 100. An empty list only sets
     * progress to 33 and leaves addOnList untouched.
     */
    private fun updateAddOnProgress(addOnList: List<AddOnCategory>) {
        if (addOnList.isNotEmpty()) {
            binding?.cpb?.progress = 100
            this.addOnList.clear()
            this.addOnList.addAll(addOnList)
        } else {
            binding?.cpb?.progress = 33
        }
    }

    private fun setAddOnListIfChanged(isBuildAddOn: Boolean, addOnList: MutableList<AddOnCategory>) {
        // Only buildAddOnSelection passes true. addOnList then becomes the very list it built,
        // replacing the copy made just before.
        if (isBuildAddOn) this.addOnList = addOnList
    }

    /**
     * Builds the add-on selection from the favorite package data.
     */
    private fun buildAddOnSelection() {
        // Collects three things from the favorite: one group per non-single, non-upsell item, all
        // single items as entries of one app group, and the upsell item, which is kept apart for
        // the confirmation helpers.
        val addOnList = mutableListOf<AddOnCategory>()
        val addOnSingleList = mutableListOf<AddOnPackage>()
        var singleAddOnList: MutableList<PackageItem> = mutableListOf()
        var upsell: PackageItem2

        Gson().toJson(favoritePackage)
        favoritePackage?.apply {
            if (listPackages.isNotEmpty()) {
                for (packagesXPos in listPackages.indices) {
                    // Single items are matched by type containing "single". Each option whose
                    // serviceId equals the item's own adds one entry, so duplicate ids add
                    // duplicate entries.
                    if (listPackages[packagesXPos].type.contains("single")) {
                        for (element in listPackages[packagesXPos].listOtherPackages.packages) {
                            if (listPackages[packagesXPos].serviceId == element.serviceId) {
                                val singlePackageList = mutableListOf<PackageItem>()
                                // Each entry's option list is framed by marker items. For example,
                                // options of volumes 1 and 2 become "Pilih kuota", 1, 2, "Hapus",
                                // which is four items.
                                val quotaOptions = mutableListOf(PackageItem(volume = "Pilih kuota"))
                                for (other in listPackages[packagesXPos].listOtherPackages.packages) {
                                    singlePackageList.add(
                                        PackageItem(
                                            desc = other.desc,
                                            exp = other.exp,
                                            name = other.name,
                                            price = other.price,
                                            priceDisc = other.priceDisc,
                                            serviceId = other.serviceId,
                                            serviceType = other.serviceType,
                                            validity = other.validity,
                                            volume = other.volume
                                        )
                                    )
                                }
                                quotaOptions.addAll(singlePackageList)
                                quotaOptions.add(PackageItem(volume = "Hapus"))
                                // The price and volume come from the favorite item, while name,
                                // priceDisc, desc, exp and validity come from the matched option.
                                addOnSingleList.add(
                                    AddOnPackage(
                                        serviceId = listPackages[packagesXPos].serviceId,
                                        name = element.name,
                                        price = listPackages[packagesXPos].price,
                                        priceDisc = element.priceDisc,
                                        serviceType = listPackages[packagesXPos].type,
                                        volume = listPackages[packagesXPos].volume,
                                        desc = element.desc,
                                        exp = element.exp,
                                        validity = element.validity,
                                        listApp = mutableListOf(
                                            AddOnAppItem(
                                                appName = listPackages[packagesXPos].listOtherPackages.name,
                                                appIcon = listPackages[packagesXPos].listOtherPackages.iconAplikasi
                                            )
                                        ),
                                        listPackages = quotaOptions,
                                        singlePackage = SinglePackage(
                                            category = listPackages[packagesXPos].listOtherPackages.category,
                                            icon = listPackages[packagesXPos].listOtherPackages.iconAplikasi,
                                            false,
                                            "",
                                            listPackages = singlePackageList,
                                            name = listPackages[packagesXPos].listOtherPackages.name
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        // Matched here by exact equality with Consta.UPSELL. If several items
                        // match, the last one is kept.
                        if (listPackages[packagesXPos].type == Consta.UPSELL) {
                            upsell = PackageItem2(
                                desc = listPackages[packagesXPos].name,
                                price = listPackages[packagesXPos].price,
                                priceDisc = listPackages[packagesXPos].price,
                                serviceId = listPackages[packagesXPos].serviceId,
                                serviceType = listPackages[packagesXPos].type,
                                volume = listPackages[packagesXPos].volume
                            )
                            packageUpsellFromFavorite = upsell
                        } else {
                            // Any other type becomes its own group. addOnPackage ends as the last
                            // option whose serviceId matches the item, or stays a default
                            // AddOnPackage if none match. Every option, matched or not, is added
                            // to singleAddOnList.
                            var addOnPackage = AddOnPackage()
                            // each group keeps its own list of quota options
                            singleAddOnList = mutableListOf()
                            listPackages[packagesXPos].listOtherPackages.packages.indices.forEach {
                                if (listPackages[packagesXPos].serviceId == listPackages[packagesXPos].listOtherPackages.packages[it].serviceId) {
                                    addOnPackage = AddOnPackage(
                                        serviceId = listPackages[packagesXPos].serviceId,
                                        name = listPackages[packagesXPos].listOtherPackages.packages[it].name,
                                        price = listPackages[packagesXPos].price,
                                        priceDisc = listPackages[packagesXPos].listOtherPackages.packages[it].priceDisc,
                                        serviceType = listPackages[packagesXPos].type,
                                        volume = listPackages[packagesXPos].volume,
                                        desc = listPackages[packagesXPos].listOtherPackages.packages[it].desc,
                                        exp = listPackages[packagesXPos].listOtherPackages.packages[it].exp,
                                        validity = listPackages[packagesXPos].listOtherPackages.packages[it].validity,
                                        listApp = mutableListOf(
                                            AddOnAppItem(
                                                appName = listPackages[packagesXPos].listOtherPackages.name,
                                                appIcon = "iconApp"
                                            )
                                        )
                                    )
                                    singleAddOnList.add(
                                        PackageItem(
                                            desc = listPackages[packagesXPos].listOtherPackages.packages[it].desc,
                                            exp = listPackages[packagesXPos].listOtherPackages.packages[it].exp,
                                            name = listPackages[packagesXPos].listOtherPackages.packages[it].name,
                                            price = listPackages[packagesXPos].listOtherPackages.packages[it].price,
                                            priceDisc = listPackages[packagesXPos].listOtherPackages.packages[it].priceDisc,
                                            serviceId = listPackages[packagesXPos].listOtherPackages.packages[it].serviceId,
                                            serviceType = listPackages[packagesXPos].listOtherPackages.packages[it].serviceType,
                                            validity = listPackages[packagesXPos].listOtherPackages.packages[it].validity,
                                            volume = listPackages[packagesXPos].listOtherPackages.packages[it].volume
                                        )
                                    )
                                } else {
                                    singleAddOnList.add(
                                        PackageItem(
                                            desc = listPackages[packagesXPos].listOtherPackages.packages[it].desc,
                                            exp = listPackages[packagesXPos].listOtherPackages.packages[it].exp,
                                            name = listPackages[packagesXPos].listOtherPackages.packages[it].name,
                                            price = listPackages[packagesXPos].listOtherPackages.packages[it].price,
                                            priceDisc = listPackages[packagesXPos].listOtherPackages.packages[it].priceDisc,
                                            serviceId = listPackages[packagesXPos].listOtherPackages.packages[it].serviceId,
                                            serviceType = listPackages[packagesXPos].listOtherPackages.packages[it].serviceType,
                                            validity = listPackages[packagesXPos].listOtherPackages.packages[it].validity,
                                            volume = listPackages[packagesXPos].listOtherPackages.packages[it].volume
                                        )
                                    )
                                }
                            }
                            // The group holds exactly one current pick in listPackages and all
                            // choices in listOtherPackages. The bottom sheet and deleteAddOnGroup
                            // rely on listPackages.first().
                            addOnList.add(
                                AddOnCategory(
                                    name = listPackages[packagesXPos].listOtherPackages.name,
                                    icon = listPackages[packagesXPos].listOtherPackages.icon,
                                    desc = listPackages[packagesXPos].listOtherPackages.desc,
                                    listPackages = mutableListOf(addOnPackage),
                                    listOtherPackages = singleAddOnList
                                )
                            )
                            Log.d("ADD_ON_FAV", "GROUP: ${Gson().toJson(addOnList)}")
                        }
                    }
                }
            }

            // All single entries are joined into one "Aplikasi Satuan" group, added last. Its icon
            // is stored as a drawable entry name, not a URL.
            if (addOnSingleList.isNotEmpty()) {
                addOnList.add(
                    AddOnCategory(
                        name = "Aplikasi Satuan",
                        icon = resources.getResourceEntryName(R.drawable.ic_quota_apps),
                        desc = "",
                        listPackages = addOnSingleList
                    )
                )
            }

            // Storage is written before redrawing, so later refreshes and deletes read these
            // favorite groups. summary.validity takes the favorite's exp, or an empty string when
            // it is null.
            prefs.setAddOnPackage(Gson().toJson(addOnList))
            summary.validity = exp ?: ""
            setViewRecyclerViewAddOn(addOnList, true)
        }
    }

    /**
     * For CHANGE, this finds the stored group whose first package has the picked item's
     * serviceType and replaces that group's packages with one entry built from the item. If no
     * group matches, the list is saved back unchanged. DELETE only re-reads what deleteAddOnGroup
     * saved. Both paths then refill addOnList and redraw.
     */
    private fun updateAddOnSelection(
        item: PackageItem = PackageItem(),
        addon: AddOnCategory,
        type: String
    ) {
        binding?.recyclerAddon?.visibility = View.VISIBLE
        var addOnListType: MutableList<AddOnCategory>
        var packageListType: AddOnCategory?

        val rawPayload = prefs.getAddOnPackage() ?: ""
        val listType =
            object : com.google.gson.reflect.TypeToken<List<AddOnCategory>>() {}.type

        if (type != "DELETE") {
            // An empty stored string is handled without Gson, which would return null for it and
            // break the non-null list type.
            if (rawPayload.isNotEmpty()) {
                val addOnType: List<AddOnCategory> =
                    Gson().fromJson(rawPayload, listType)
                addOnListType = addOnType.toMutableList()
            } else {
                addOnListType = mutableListOf()
            }
            // first() throws if any stored group has an empty listPackages.
            packageListType =
                addOnListType.find { it.listPackages.first().serviceType == item.serviceType }

            // Clearing and adding one entry means a group never holds more than one chosen package
            // after a change.
            packageListType?.listPackages?.clear()
            packageListType?.apply {
                listPackages?.add(
                    AddOnPackage(
                        serviceId = item.serviceId,
                        name = item.name,
                        price = item.price,
                        priceDisc = item.priceDisc,
                        exp = item.exp,
                        validity = item.validity,
                        serviceType = item.serviceType,
                        volume = item.volume,
                        desc = item.desc,
                        listApp = addon.listPackages.first().listApp
                    )
                )
            }
            val json = Gson().toJson(addOnListType.toMutableList())
            prefs.setAddOnPackage(json)
        } else if (rawPayload.isNotEmpty()) {
            val addOnType: List<AddOnCategory> = Gson().fromJson(
                rawPayload,
                listType
            )
            addOnListType = addOnType.toMutableList()
        } else {
            addOnListType = mutableListOf()
        }

        // addOnList gets new AddOnCategory objects, but their inner package lists are the same
        // lists as the parsed data.
        this.addOnList.clear()
        addOnListType.forEach {
            this.addOnList.add(
                AddOnCategory(
                    name = it.name,
                    icon = it.icon,
                    desc = it.desc,
                    listPackages = it.listPackages,
                    listOtherPackages = it.listOtherPackages
                )
            )
        }
        // setViewRecyclerViewAddOn clears and refills addOnList once more from the same parsed
        // list.
        setViewRecyclerViewAddOn(addOnListType)
    }

    /**
     * Update UI summary when add-on or package changes.
     */
    private fun updateSummaryUi() {
        binding?.apply {
            // Each package in every group gives one summary line. Groups whose first package's
            // serviceType equals "single" (any letter case) are labeled by the first app name, and
            // the others by the group name.
            val addOnSummary = mutableListOf<PackageItem2>()
            this@ByopBoostrFragment.addOnList.forEach { addOnCat ->
                addOnCat.listPackages.forEach { item ->
                    val quostaName = addOnCat.name
                    val desc =
                        if (addOnCat.listPackages.first().serviceType.equals("single", ignoreCase = true))
                            "Kuota ${item.listApp.first().appName}"
                        else
                            "Kuota $quostaName"

                    addOnSummary.add(
                        PackageItem2(
                            desc = desc,
                            price = item.price,
                            priceDisc = item.priceDisc,
                            serviceId = item.serviceId,
                            serviceType = item.serviceType,
                            volume = item.volume
                        )
                    )
                }
            }

            // The summary button is enabled only with two or more packages in total. For example,
            // one group holding one package gives 1 and leaves it disabled.
            summaryAddOn.isEnabled = addOnSummary.size >= 2
            tvAddOnSelect.text = getString(R.string.this_many_kuota_added, addOnSummary.size.toString())

            // Totals are reset before summing, so repeated calls never add up twice. listAddOn
            // shares its group objects with addOnList.
            summary.listAddOn.clear()
            summary.totalAmount = 0
            summary.discount = 0

            summary.listAddOn.addAll(this@ByopBoostrFragment.addOnList)
            summary.listAddOn.forEach { item ->
                item.listPackages.forEach { packageItem ->
                    summary.totalAmount += packageItem.price
                    summary.discount += packageItem.priceDisc
                }
            }

            // For example, a total of 20000 with a discount of 15000 shows 15000. When the two are
            // equal, the total is shown.
            val setTextSummary =
                (if (summary.totalAmount == summary.discount) summary.totalAmount else summary.discount)
                    .toString()
            tvSummaryAddOn.text = Utils.formatRupiahPrefixed(setTextSummary)

            // Dots are removed before parsing, so "25.000" becomes 25000 and is compared with the
            // same amount shown above. A stored balance that is not numeric makes toInt throw. A
            // balance that covers the amount turns the text green, and a shortfall turns it red
            // with the empty-balance message.
            val balance = prefs.getExtraBalance()?.replace(".", "")
                ?: getString(R.string._0)
            val summaryDisc =
                if (summary.totalAmount == summary.discount) summary.totalAmount else summary.discount

            if (balance.toInt() >= summaryDisc) {
                tvBalanceByop.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.success
                    )
                )
                tvBalanceByop.text = getString(
                    R.string.txt_minimum_balance_byop,
                    Utils.formatRupiahPrefixed(balance)
                )
            } else {
                tvBalanceByop.text = getString(
                    R.string.txt_empty_balance,
                    Utils.formatRupiahPrefixed(balance)
                )
                tvBalanceByop.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
            }

            // The confirmation payload is a JSON snapshot taken now. Later changes reach it only
            // through another updateSummaryUi call. If neither branch applies, the existing
            // listener stays, which may be the one from initListener that serializes at click
            // time.
            if (selectedValidity.isEmpty()) {
                if (!addOnChanged) {
                    val payload = Gson().toJson(summary)
                    summaryAddOn.setOnClickListener {
                        navigateToConfirmation(payload, it)
                    }
                }
            }

            // The upsell listener applies only in favorite mode. Resetting addOnChanged means it
            // is installed once for each confirmed change.
            if (favoritePackage == null) return@apply
            if (addOnChanged) {
                setAddOnChanged(false)

                val payload = Gson().toJson(summary)
                summaryAddOn.setOnClickListener {
                    navigateToUpsellConfirmation(payload, it)
                }
            }
        }
    }
}
