/*
 * Requests add-on offers from the view model for the plan type and service id in the navigation
 * arguments, then shows the add-ons that have at least one package. The response, loading and
 * error observers are attached to the view lifecycle before the request is made. The response
 * observer does three things: it copies single-app entries into add-ons with the same name, points
 * the quota-app controls at a screen that gets the single-app list as JSON, and marks add-ons
 * already saved in preferences. Values a child screen writes to the saved state handle are passed
 * on to the previous back stack entry, and then this screen navigates up.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.adapters.AddOnAdapter
import com.dortedex.net.ui.homePage.byop.viewModel.CustomPackageViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortedex.net.ui.homePage.byop.fragments.ByopAddOnFragmentArgs
import byopmodels.Addon
import byopmodels.AddOnAppItem
import byopmodels.AddOnCategory
import byopmodels.AddOnResponse
import com.dortedex.net.databinding.FragmentByopAddonBinding
import java.lang.reflect.Type
import javax.inject.Inject
import com.dortedex.net.ui.homePage.entertainment.fragments.EntertainmentFragmentDirections

class ByopAddOnFragment : BaseBindingFragment<FragmentByopAddonBinding>(FragmentByopAddonBinding::inflate) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModel: CustomPackageViewModel

    /**
     * Parsed from addOnSelectedString only when that string is non-empty, so it must not be read
     * on any other path.
     */
    lateinit var packageAddOnSelected: AddOnCategory

    /**
     * Assigned from the navigation arguments in onActivityCreated and read by the response
     * observer, so it has to be set before the first response is delivered.
     */
    lateinit var addOnSelectedString: String

    private val responseAddOnObserver = object : Observer<AddOnResponse>{
        override fun onChanged(data: AddOnResponse) {
            showDialogLoading(false)

            // An empty add-on list changes nothing: the list stays empty and the quota controls
            // keep their earlier listeners.
            if(data.listAddon.isNotEmpty()){
                // filter keeps references to the same Addon objects, so changes made through
                // data.listAddon, such as isAdded, also appear in this list.
                val dataWithNonEmptyListPackages: List<Addon> = data.listAddon.filter { addon ->
                    addon.listPackages.isNotEmpty()
                }.toList()

                // Matching is by exact name. If add-on "A" has a single entry named "A" with two
                // packages, two AddOnAppItem values are appended to A's listAppName, and the list
                // is not cleared first.
                dataWithNonEmptyListPackages.forEach { addon ->
                    data.listAddonSingle.forEach { addonSingle ->
                        if(addon.name == addonSingle.name){
                           addonSingle.singlePackages.forEach { singlePackage ->
                               addon.listAppName.add(AddOnAppItem(singlePackage.name, singlePackage.icon))
                           }
                        }
                    }
                }

                // This replaces the listener set in initListener, so from now on the button
                // bypasses onClick.
                binding?.quotaAppButton?.setOnClickListener {
                    val action = EntertainmentFragmentDirections.actionByopAddOnFragmentToByopQuotaAppFragment()
                    // The whole single-app list goes to the next screen as a JSON string argument.
                    action.setAddOnSingleJson(Gson().toJson(data.listAddonSingle))

                    navigate(action)
                }

                binding?.quotaAppLabel?.setOnClickListener {
                    val action = EntertainmentFragmentDirections.actionByopAddOnFragmentToByopQuotaAppFragment()
                    action.setAddOnSingleJson(Gson().toJson(data.listAddonSingle))

                    navigate(action)
                }

                // A category passed in by the caller decides the list shown; with no category, the
                // saved package selection marks what is already added.
                if(addOnSelectedString.isNotEmpty()){
                    packageAddOnSelected = Gson().fromJson<AddOnCategory>(addOnSelectedString, AddOnCategory::class.java)
                    // One adapter is built for each add-on whose name equals the selected
                    // category's name. Each adapter gets the full filtered list, not only the
                    // match. If no name matches, the list stays empty.
                    data.listAddon.forEach { addon ->
                        if(addon.name == packageAddOnSelected.name){
                            // The last argument is a salted hash of the normalised MSISDN. It is
                            // an empty string when the hash returns null.
                            val adapter = AddOnAdapter(dataWithNonEmptyListPackages,"ADD_ON", childFragmentManager, prefs, requireActivity(), firebaseHelper, CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
                                onClick = {

                                })

                            binding?.addOnRecyclerView?.apply {
                                layoutManager = LinearLayoutManager(requireContext())
                                this.adapter = adapter
                            }
                        }
                    }
                }else{
                    // When nothing is saved, no add-on is marked, but the list is still filled
                    // below.
                    val addOnSelected: String = prefs.getAddOnPackage() ?: ""
                    if (addOnSelected.isNotEmpty()) {
                        // A TypeToken keeps the generic element type, which Gson needs to parse a
                        // JSON array into AddOnCategory objects.
                        val listType: Type = object : TypeToken<List<AddOnCategory?>?>() {}.type
                        val gson = Gson()
                        val jsonArray = gson.fromJson<List<AddOnCategory>>(addOnSelected, listType)

                        // Mark each add-on that is already in the saved package list
                        data.listAddon.forEachIndexed { _, via ->
                            jsonArray.forEach { savedCategory ->
                                if (via.name == savedCategory.name) {
                                    // An add-on counts as added when a saved category has its
                                    // exact name.
                                    via.isAdded = true
                                }
                                // It also counts when a saved package's serviceType contains its
                                // name, ignoring case. For example, serviceType "xyz_daily"
                                // matches add-on "XYZ". Marks are only ever set to true, never
                                // cleared.
                                savedCategory.listPackages.forEach { savedPackage ->
                                    // checking contained keyword
                                    if (savedPackage.serviceType.contains(ignoreCase = true, other = via.name)) {
                                        via.isAdded = true
                                    }
                                }
                            }
                        }

                    }
                    // Built from the filtered list, so the add-ons marked above appear here with
                    // isAdded set.
                    val adapter = AddOnAdapter(
                        dataWithNonEmptyListPackages,
                        "ADD_ON",
                        childFragmentManager, prefs, requireActivity(), firebaseHelper, CryptoTool.hashWithSalt(
                            Utils.normalizeToLocal(prefs.getMsisdn() ?: "")
                        ) ?: "",
                        onClick = {

                        }
                    )

                    binding?.addOnRecyclerView?.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        this.adapter = adapter
                    }
                }
            }
        }
    }

    /**
     * Each emission shows or hides the loader to match its value. The response and error observers
     * also hide it.
     */
    private val loadingAddOnObserver = object : Observer<Boolean>{
        override fun onChanged(value: Boolean) {
            showDialogLoading(value)
        }
    }

    /**
     * Hides the loader and then shows the message as a short toast.
     */
    private val throwableAddOnObserver = object : Observer<String>{
        override fun onChanged(message: String) {
            showDialogLoading(false)
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Clicks reach onClick through the fragment. Only backButton is handled there, so
     * quotaAppButton does nothing until a response replaces its listener.
     */
    override fun initListener() {
        binding?.apply {
            backButton.setOnClickListener(this@ByopAddOnFragment)
            quotaAppButton.setOnClickListener(this@ByopAddOnFragment)
        }
    }

    override fun initUI() {

    }

    override fun setContentView(): Int = R.layout.fragment_byop_addon

    /**
     * prefs, viewModel and firebaseHelper are assigned here, before the observers and the request,
     * because the response observer uses them.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = CustomPackageViewModel(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        val type = ByopAddOnFragmentArgs.fromBundle(requireArguments()).typeByop
        // serviceId is passed as the validity argument of getAddOn.
        val validity = ByopAddOnFragmentArgs.fromBundle(requireArguments()).serviceId

        binding?.hiddenSection?.setVisibility(View.GONE)

        // Tied to viewLifecycleOwner, so the observers are removed when the view is destroyed.
        viewModel.responseAddOn.observe(this.viewLifecycleOwner, responseAddOnObserver)
        viewModel.loadingAddOn.observe(this.viewLifecycleOwner, loadingAddOnObserver)
        viewModel.throwableAddOn.observe(this.viewLifecycleOwner, throwableAddOnObserver)

        // Only the two BYOP types send the add-on event id; every other type sends an empty
        // string.
        if(type == "BYOP" || type == "NEW_MCCM_BYOP"){
            viewModel.getAddOn(requireContext(), validity, type, Consta.getEventIdAddOn())
        }else{
            viewModel.getAddOn(requireContext(), validity, type, "")
        }

        addOnSelectedString = ByopAddOnFragmentArgs.fromBundle(requireArguments()).addOnSelected

        // CHECKING DATA FROM CHILD VIEW
        val navBackStackEntry = findNavController().currentBackStackEntry

        val savedStateHandle = navBackStackEntry?.savedStateHandle

        // A child screen writes its choice into this entry's state. The value is copied to the
        // previous entry, and this screen pops, so the result moves up two levels.
        savedStateHandle?.getLiveData<String>("add_on_app_selected")
            ?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { appSelected ->
                val fromGallery = findNavController().currentBackStackEntry
                    ?.savedStateHandle
                    ?.get<String>("add_on_app_selected")

                findNavController().previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("add_on_app_selected", fromGallery)

                findNavController().navigateUp()
            })

        // For delete-all, the previous entry always gets an empty string under the same key, not
        // the value that was read.
        savedStateHandle?.getLiveData<String>("add_on_app_delete_all")
            ?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { appDeleteAll ->
                val fromGallery = findNavController().currentBackStackEntry
                    ?.savedStateHandle
                    ?.get<String>("add_on_app_delete_all")

                findNavController().previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("add_on_app_delete_all", "")

                findNavController().navigateUp()
            })
    }

    /**
     * Only backButton is matched; any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding?.backButton -> {
                findNavController().navigateUp()
            }
        }
    }
}
