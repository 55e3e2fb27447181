/*
 * Lets the user pick single-app add-on packages, up to Consta.limitAddOnApp, from a grouped list,
 * and shows what is chosen with a price summary. The current selection is a JSON list of
 * AddOnPackage kept in prefs under getAddOnSingleSelected. The four local broadcast receivers, the
 * back handling and the Next button all read or write that list, then redraw through updateSummary
 * and the two adapters. onActivityCreated must build prefs and both adapters before it registers
 * the receivers, because each handler uses them. Next and a "0" back-query hand a result to the
 * previous back stack entry through its savedStateHandle and then pop this screen.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.models.SinglePackage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortedex.net.ui.homePage.byop.adapters.AppAdapter
import com.dortedex.net.ui.homePage.byop.adapters.ChosenAppAdapter
import com.dortedex.net.ui.homePage.byop.fragments.ByopQuotaAppFragmentArgs
import byopmodels.AddOnCategory
import byopmodels.AddOnGroup
import byopmodels.AddOnPackage
import viewutils.ViewVisibilityHelper
import javax.inject.Inject
import com.dortedex.net.databinding.FragmentListQuotaAppBinding

/**
 * Binds FragmentListQuotaAppBinding and is the click listener for back, search and Next. The setup
 * work is in onActivityCreated, and initUI does nothing.
 */
class ByopQuotaAppFragment : BaseBindingFragment<FragmentListQuotaAppBinding>(FragmentListQuotaAppBinding::inflate) {
    /**
     * The injected instance is replaced in onActivityCreated by a new SharedPreferencesHelper
     * built on the fragment context.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Groups parsed from the addOnSingleJson navigation argument, or from the copy cached in prefs
     * when that argument is empty. It stays empty when neither source has data.
     */
    private var listSinglePackages: List<AddOnGroup> = listOf()
    /**
     * Comes from the navigation arguments. The value "CHANGE" makes Next always call
     * applyChangedSelection.
     */
    private var actionType: String = ""
    /**
     * Assigned in onActivityCreated. The receivers and updateSummary call it, so they must not run
     * before that assignment.
     */
    lateinit var appAdapter: AppAdapter
    lateinit var chosenAppAdapter: ChosenAppAdapter

    /**
     * These four lists are cleared and refilled from the saved selection on each Next click. Each
     * is then joined into one comma-separated string for firebaseHelper.logByopAddOnSelected.
     */
    private var addOnNames = ArrayList<String>()
    private var addOnVolumes = ArrayList<String>()
    private var addOnServiceTypes = ArrayList<String>()
    private var addOnServiceIds = ArrayList<String>()

    companion object {
        // Compared with AddOnCategory.name. The check is case-sensitive in onClick and
        // case-insensitive when the saved state is restored in onActivityCreated.
        const val GROUP_SINGLE_APP = "Aplikasi Satuan"
    }

    /**
     * Handles "ADD_ON_PACKAGE". It stores the sent list as the selection, then rebuilds the chosen
     * list and the summary from prefs.
     */
    private var addOnPackageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra is stored as an empty string, so the value in prefs is always
            // overwritten.
            val listSinglePackage = intent?.getStringExtra("ADD_ON_PACKAGE") ?: ""
            prefs.setAddOnSingleSelected(listSinglePackage)
            resetSelectionViews()
        }
    }

    /**
     * Handles "ADD_ON_PACKAGE_UPDATED". It saves the new list, passes it and the one changed
     * package to appAdapter.updateAddOn, and recomputes only the summary. chosenAppAdapter is not
     * rebound here.
     */
    private var addOnUpdatedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val listSinglePackage = intent?.getStringExtra("LIST_PACKAGE_UPDATED") ?: ""
            val packageUpdated = intent?.getStringExtra("PACKAGE_UPDATED") ?: ""
            prefs.setAddOnSingleSelected(listSinglePackage)
            val type = object : TypeToken<List<AddOnPackage>>() {}.type
            val listApp: List<AddOnPackage> = Gson().fromJson(listSinglePackage, type)
            val appPackage: AddOnPackage = Gson().fromJson(packageUpdated, AddOnPackage::class.java)

            appAdapter.updateAddOn(listApp.toMutableList(), appPackage)
            loadSavedSelection()
        }
    }

    /**
     * Handles "ADD_ON_PACKAGE_DELETE". It saves the shortened list, hides the chosen header and
     * list once no item is left, tells appAdapter which package was removed, and recomputes the
     * summary.
     */
    private var addOnDeletedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val listSinglePackage = intent?.getStringExtra("LIST_PACKAGE_UPDATED") ?: ""
            // Unlocking first frees a slot after a removal. updateSummary, called through
            // loadSavedSelection, locks the adapter again if the count is still at the limit.
            appAdapter.unlockSelection()
            prefs.setAddOnSingleSelected(listSinglePackage)
            val type = object : TypeToken<List<AddOnPackage>>() {}.type
            val listApp: List<AddOnPackage> = Gson().fromJson(listSinglePackage, type)
            val listDeleted = intent?.getStringExtra("DELETED_ITEM") ?: ""
            val appPackage: AddOnPackage = Gson().fromJson(listDeleted, AddOnPackage::class.java)

            binding?.apply {
                lblChosenApp.isVisible = listApp.isNotEmpty()
                rvChosenApp.isVisible = listApp.isNotEmpty()
            }
            appAdapter.deleteAddOn(listApp.toMutableList(), appPackage)
            loadSavedSelection()
        }
    }

    /**
     * Handles "ADD_ON_PACKAGE_DELETE_FROM_ALL". Like addOnPackageReceiver it saves the list and
     * rebuilds the chosen views, but it reads the "LIST_PACKAGE_UPDATED" extra.
     */
    private var deleteAllReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val listSinglePackage = intent?.getStringExtra("LIST_PACKAGE_UPDATED") ?: ""
            prefs.setAddOnSingleSelected(listSinglePackage)
            resetSelectionViews()
        }
    }

    override fun initUI() = Unit

    /**
     * Sums prices and refreshes every summary view, the adapter lock and the Next button. For
     * example, items priced 10000 with priceDisc 8000 and 5000 with priceDisc 5000 give totalPrice
     * 13000 and priceBeforeDisc 15000, so the struck-through original is shown.
     */
    private fun updateSummary(selected: List<AddOnPackage>) {
        var totalPrice = 0
        var priceBeforeDisc = 0
        selected.forEach {
            totalPrice += if (it.price == it.priceDisc) it.price else it.priceDisc
            priceBeforeDisc += it.price
        }

        binding?.apply {
            // With a limit of L and n items selected, the label shows L - n. The label text is
            // HTML, interpreted in legacy mode.
            val remaining = Consta.limitAddOnApp - selected.size
            lblRemainingQuota.text = context?.getString(R.string.lbl_remaining_app_quota, remaining.toString())
                ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            lblSelectedSummary.text = getString(R.string.lbl_selected_summary, selected.size.toString())
            tvTotalPrice.text = Utils.formatRupiahPrefixed(totalPrice.toString())
            tvOriginalPrice.apply {
                // Text is only replaced when there is a positive pre-discount sum. Otherwise the
                // old text stays, and the visibility rule below decides whether it is seen.
                if (priceBeforeDisc > 0) {
                    text = Utils.formatRupiahPrefixed(priceBeforeDisc.toString())
                }
                paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                // Shown only when something is charged and a discount made the sum differ from the
                // original price.
                isVisible = totalPrice > 0 && totalPrice != priceBeforeDisc
            }

            // The lock happens only at exactly the limit. Any other count unlocks, so a removal
            // reopens selection.
            if (selected.size == Consta.limitAddOnApp) {
                appAdapter.lockSelection()
            } else {
                appAdapter.unlockSelection()
            }

            // Next is enabled only for 1 to 3 selected items. An empty selection disables it.
            btnNext.isEnabled = selected.size in 1..3
        }
    }

    /**
     * Re-reads the stored selection and redraws the summary only. The chosen-app list is left as
     * it is.
     */
    private fun loadSavedSelection() {
        val selectedJson = prefs.getAddOnSingleSelected().orEmpty()
        val type = object : TypeToken<MutableList<AddOnPackage>>() {}.type
        val selected: List<AddOnPackage> = Gson().fromJson(selectedJson, type)
        updateSummary(selected)
    }

    /**
     * Always shows the chosen header and list, even when the stored list is empty. It then rebinds
     * chosenAppAdapter and the summary from the same parsed list.
     */
    private fun resetSelectionViews() {
        binding?.lblChosenApp?.let { ViewVisibilityHelper.show(it) }
        binding?.rvChosenApp?.let { ViewVisibilityHelper.show(it) }

        val listSinglePackage = prefs.getAddOnSingleSelected().orEmpty()
        val type = object : TypeToken<MutableList<AddOnPackage>>() {}.type
        val listChosenApp: List<AddOnPackage> = Gson().fromJson(listSinglePackage, type)
        chosenAppAdapter.setItems(listChosenApp)

        updateSummary(listChosenApp)
    }

    /**
     * Reached through initListener for btnBack, searchView and btnNext only.
     */
    override fun onClick(view: View?) {
        binding?.apply {
            when (view) {
                btnBack -> {
                    // The summary text is empty only until updateSummary first runs. Until then,
                    // back just pops.
                    if (lblSelectedSummary.text.isNullOrEmpty()) {
                        findNavController().popBackStack()
                    } else {
                        // First character of the summary text holds the selected count
                        handleQuery(lblSelectedSummary.text.toString().substring(0,1))
                    }
                }
                // Tapping the collapsed search view expands it for typing.
                searchView -> {
                    searchView.isIconified = false
                }
                btnNext -> {
                    // Check add-on available (Aplikasi Satuan)
                    val packageJson = prefs.getAddOnPackage().orEmpty()
                    // An empty stored value gives an empty list without calling Gson.
                    val listFullPackage: List<AddOnCategory> = if (packageJson.isNotEmpty()) {
                        val type = object : TypeToken<List<AddOnCategory>>() {}.type
                        Gson().fromJson(packageJson, type)
                    } else emptyList()
                    val listAppFullPackage: List<AddOnCategory> =
                        listFullPackage.filter { it.name == GROUP_SINGLE_APP }

                    // applySelection is used only for a non-"CHANGE" action when no
                    // GROUP_SINGLE_APP category is stored yet. Every other case uses
                    // applyChangedSelection. Both paths set Consta.isCustomBoostr.
                    if (actionType != "CHANGE" && listAppFullPackage.isEmpty()) {
                        chosenAppAdapter.applySelection()
                        Consta.isCustomBoostr = true
                    } else {
                        chosenAppAdapter.applyChangedSelection()
                        Consta.isCustomBoostr = true
                    }
                    // Sets the result key "add_on_app_selected" with an empty value on the
                    // previous entry before popping, so observers there see that a selection was
                    // made.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "add_on_app_selected", ""
                    )
                    findNavController().popBackStack()

                    // Read after applySelection or applyChangedSelection has run. The analytics
                    // below therefore describe the list saved at that point.
                    val addOnSingleSelected = prefs.getAddOnSingleSelected().orEmpty()
                    val typeApp = object : TypeToken<MutableList<AddOnPackage>>() {}.type
                    val listAddOnSelected: List<AddOnPackage> = Gson().fromJson(addOnSingleSelected, typeApp)

                    if (listAddOnSelected.isNotEmpty()) {
                        try {
                            // The list's toString with brackets removed gives names separated by
                            // ", ", for example "A, B".
                            ByopFragment.analyticsProperties.addAttribute("product_name", listAddOnSelected.map { it.name }.toString()
                                .replace("[", "")
                                .replace("]", "")
                            )
                            ByopFragment.analyticsProperties.addAttribute("total_product", listAddOnSelected.size)
                            // Clearing first stops repeated Next clicks from adding the same
                            // entries twice.
                            addOnNames.clear()
                            addOnVolumes.clear()
                            addOnServiceTypes.clear()
                            addOnServiceIds.clear()
                            // Attribute keys are numbered from 1. The second item, for example,
                            // yields "2 OTT_name", "2OTT_service id" and "2OTT_MB".
                            listAddOnSelected.indices.forEach { i ->
                                ByopFragment.analyticsProperties.addAttribute("${i.plus(1)} OTT_name", listAddOnSelected[i].name)
                                // The "Suka-Suka " prefix is removed from each name before it is
                                // logged.
                                addOnNames.add(listAddOnSelected[i].name.replace("Suka-Suka ", "").toString())
                                addOnVolumes.add(listAddOnSelected[i].volume.toString())
                                addOnServiceTypes.add(listAddOnSelected[i].serviceType.toString())
                                addOnServiceIds.add(listAddOnSelected[i].serviceId.toString())
                                ByopFragment.analyticsProperties.addAttribute("${i.plus(1)}OTT_service id", listAddOnSelected[i].serviceId)
                                ByopFragment.analyticsProperties.addAttribute("${i.plus(1)}OTT_MB", Utils.convertToMb(listAddOnSelected[i].volume))
                            }
                        } catch (e: Exception) {
                            // A failure here is only printed. Logging below still runs with
                            // whatever the lists had gathered before the failure.
                            e.printStackTrace()
                        }

                        // The value from prefs.getMsisdn() is passed through
                        // Utils.normalizeToLocal and CryptoTool.hashWithSalt. A null hash becomes
                        // an empty string.
                        firebaseHelper.logByopAddOnSelected(
                            requireActivity(),
                            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())).orEmpty(),
                            Consta.kuotaMasaAktif,
                            Consta.kuotaUtamaGb,
                            addOnNames.joinToString(),
                            addOnVolumes.joinToString(),
                            addOnServiceTypes.joinToString(),
                            addOnServiceIds.joinToString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Receives the first character of the summary text. Only "0" rewrites the stored categories
     * and signals "add_on_app_delete_all". Any other value, or null, just pops.
     */
    private fun handleQuery(query: String?) {
        when (query) {
            "0" -> {
                // Rebuild the saved add-on packages, filtering the single-app category
                val addOnPackageJson = prefs.getAddOnPackage() ?: ""
                val type = object : TypeToken<List<AddOnCategory>>() {}.type
                val listAddOnCategory: List<AddOnCategory> =
                    Utils.fromJsonType(addOnPackageJson, type) ?: emptyList()
                val newListAddOnCategory: MutableList<AddOnCategory> = mutableListOf()
                listAddOnCategory.forEach {
                    // The single-app category survives only if it has packages.
                    // All other categories are copied unchanged.
                    if (it.name == "Aplikasi Satuan") {
                        if (it.listPackages.isNotEmpty()) {
                            newListAddOnCategory.add(it)
                        }
                    } else newListAddOnCategory.add(it)
                }
                // Overwrites the stored categories, so an emptied single-app category no longer
                // appears on the previous screen.
                prefs.setAddOnPackage(Gson().toJson(newListAddOnCategory).toString())
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "add_on_app_delete_all", ""
                )
                findNavController().popBackStack()
            }
            else -> {
                findNavController().popBackStack()
            }
        }
    }

    override fun onActivityCreated() {
        // Runs before anything reads prefs, replacing the injected helper with one built on this
        // fragment's context.
        prefs = SharedPreferencesHelper(this@ByopQuotaAppFragment.requireContext())
        firebaseHelper = FirebaseHelper(requireActivity().application)
        val listSinglePackagesArg = ByopQuotaAppFragmentArgs.fromBundle(requireArguments()).addOnSingleJson
        actionType = ByopQuotaAppFragmentArgs.fromBundle(requireArguments()).actionType
        // A non-empty argument is parsed and also cached through setAddOnSingles. A later open
        // without the argument then falls back to that cache.
        listSinglePackages = listSinglePackagesArg.let {
            if (it.isNotEmpty()) {
                val type = object : TypeToken<List<AddOnGroup>>() {}.type
                val parsed: List<AddOnGroup> = Gson().fromJson(it, type)
                prefs.setAddOnSingles(it)
                parsed
            } else {
                val addOnSingles = prefs.getAddOnSingles().orEmpty()
                if (addOnSingles.isNotEmpty()) {
                    val type = object : TypeToken<List<AddOnGroup>>() {}.type
                    Gson().fromJson(addOnSingles, type)
                } else listOf()
            }
        }

        chosenAppAdapter =
            ChosenAppAdapter(requireActivity(), prefs)
        binding?.apply {
            rvChosenApp.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = chosenAppAdapter
            }
        }

        // Single Packages available
        val singlePackages: MutableList<Any> = mutableListOf()
        val listPackages: MutableList<SinglePackage> = mutableListOf()
        // Flattens the groups into a mixed list: each group's name as a String header, then its
        // SinglePackage entries whose listPackages is non-empty. A header is added whenever the
        // group has any singlePackages, even if every entry is then skipped. For example, group A
        // with p1 (has packages) and p2 (empty) gives ["A", p1].
        listSinglePackages.forEach {
            if (it.singlePackages.isNotEmpty()) singlePackages.add(it.name)
            it.singlePackages.forEach { package_ ->
                if (package_.listPackages.isNotEmpty()) {
                    singlePackages.add(package_)
                    listPackages.add(package_)
                }
            }
        }
        // The counter resets at each header, so positionInListAllApps is 1-based within its group.
        // For example, ["A", p1, p2, "B", p3] gives p1=1, p2=2, p3=1.
        var position = 0
        singlePackages.indices.forEach {
            if (singlePackages[it] is String) {
                position = 0
            }
            if (singlePackages[it] is SinglePackage) {
                position += 1
                (singlePackages[it] as SinglePackage).positionInListAllApps =
                    position
            }
        }

        // Adapter for Single Packages
        appAdapter = AppAdapter(
            requireActivity(), prefs,
            singlePackages,
            listPackages, { addOn ->
                val dialog = Dialog(requireContext())
                // Called by AppAdapter with a package, which this handler does not use. It shows a
                // cancelable popup whose OK button closes both the dialog and this screen.
                dialog.setContentView(R.layout.dialog_popup_other_package)
                dialog.setCancelable(true)

                val btnOke = dialog.findViewById<AppCompatButton>(R.id.btnFiproDialog)
                btnOke.setOnClickListener {
                    dialog.dismiss()
                    findNavController().popBackStack()
                }

                // Wrap-content sizing and a transparent window background leave only the layout's
                // own drawn shape visible.
                dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
                dialog.show()
            }
        )

        binding?.apply {
            rvAllApps.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = appAdapter
                // Fixed size lets RecyclerView skip re-measuring itself when adapter contents
                // change.
                setHasFixedSize(true)
            }
        }

        binding?.searchView?.apply {
            queryHint = getString(R.string.lbl_search_one_app)
            // Both typing and submitting run the adapter's filter. Returning false leaves the
            // SearchView's default handling in place.
            this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    appAdapter.filter.filter(query)
                    return false
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    appAdapter.filter.filter(newText)
                    return false
                }
            })
        }

        // Shows emptyState whenever the adapter reports zero items after a change, insert or
        // remove notification, such as a search that matches nothing.
        appAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                updateEmptyState()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                updateEmptyState()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                updateEmptyState()
            }

            private fun updateEmptyState() {
                binding?.emptyState?.isVisible = appAdapter.itemCount == 0
            }
        })

        // Check add-on available (Existing & Aplikasi Satuan)
        val packageJson = prefs.getAddOnPackage().orEmpty()
        // Restores a previous single-app choice from the stored categories. Each of the three
        // fallback branches shows the full limit as the remaining quota.
        binding?.apply {
            if (packageJson.isNotEmpty()) {
                val type = object : TypeToken<List<AddOnCategory>>() {}.type
                val listFullPackage: List<AddOnCategory> = Gson().fromJson(packageJson, type)
                val listEmpty: List<AddOnCategory> =
                    listFullPackage.filter { it.name.equals(GROUP_SINGLE_APP, true) }

                if (listEmpty.isNotEmpty()) {
                    val addOnExitingApp: List<AddOnPackage> = listEmpty.first().listPackages
                    // Keeps only packages that have their own non-empty listPackages, the same
                    // condition used for the available entries above.
                    val newAddOnExitingApp: List<AddOnPackage> = addOnExitingApp.filter {
                        it.listPackages.isNotEmpty()
                    }

                    // Feeds the restored choice to both adapters before updateSummary, so the lock
                    // and the chosen list agree with the summary.
                    if (newAddOnExitingApp.isNotEmpty()) {
                        ViewVisibilityHelper.show(lblChosenApp)
                        ViewVisibilityHelper.show(rvChosenApp)
                        chosenAppAdapter.setItems(newAddOnExitingApp.toMutableList())
                        appAdapter.setSelectedApps(newAddOnExitingApp.toMutableList())
                        updateSummary(newAddOnExitingApp.toMutableList())
                        // Sets the remaining-quota label again, using the fragment's non-null
                        // getString instead of the optional context used in updateSummary.
                        val remaining = Consta.limitAddOnApp - newAddOnExitingApp.size
                        lblRemainingQuota.text = HtmlCompat.fromHtml(
                            getString(R.string.lbl_remaining_app_quota, remaining.toString()),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        lblRemainingQuota.text =
                            HtmlCompat.fromHtml(
                                getString(
                                    R.string.lbl_remaining_app_quota,
                                    Consta.limitAddOnApp.toString()
                                ),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                    }
                } else {
                    lblRemainingQuota.text = HtmlCompat.fromHtml(
                        getString(R.string.lbl_remaining_app_quota, Consta.limitAddOnApp.toString()),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            } else {
                lblRemainingQuota.text = HtmlCompat.fromHtml(
                    getString(R.string.lbl_remaining_app_quota, Consta.limitAddOnApp.toString()),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }

        // System back behaves like btnBack. Tying the callback to viewLifecycleOwner removes it
        // when the view is destroyed.
        val listener = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding?.lblSelectedSummary?.text.isNullOrEmpty()) findNavController().popBackStack()
                else handleQuery(binding?.lblSelectedSummary?.text.toString().substring(0, 1))
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, listener)

        // Registered last, after both adapters exist, because each handler touches them.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(addOnPackageReceiver, IntentFilter("ADD_ON_PACKAGE"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(deleteAllReceiver, IntentFilter("ADD_ON_PACKAGE_DELETE_FROM_ALL"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(addOnUpdatedReceiver, IntentFilter("ADD_ON_PACKAGE_UPDATED"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(addOnDeletedReceiver, IntentFilter("ADD_ON_PACKAGE_DELETE"))
    }

    /**
     * Unregisters all four receivers that onActivityCreated registered, so no handler runs against
     * a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(addOnPackageReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(deleteAllReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(addOnUpdatedReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(addOnDeletedReceiver)
    }

    /**
     * Every listener is this fragment, so all three clicks go to onClick.
     */
    override fun initListener() {
        binding?.apply {
            btnBack.setOnClickListener(this@ByopQuotaAppFragment)
            searchView.setOnClickListener(this@ByopQuotaAppFragment)
            btnNext.setOnClickListener(this@ByopQuotaAppFragment)
        }
    }

    /**
     * Same layout as the FragmentListQuotaAppBinding passed to the base class.
     */
    override fun setContentView(): Int = R.layout.fragment_list_quota_app
}
