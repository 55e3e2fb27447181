/*
 * Lets the user edit the stored quick menu list, kept as a JSON array of QuickMenu in
 * SharedPreferencesHelper and decoded with Gson into allQuickMenus, shown in a four-column grid.
 * initViews registers two local broadcast receivers, and clearPending unregisters them from
 * onDestroyView. One receiver enables the update button only when the broadcast count is exactly
 * 3; the other decodes a selected-menu list. Pressing update writes allQuickMenus back to
 * preferences, shows a toast, tracks an analytics event keyed by the decrypted user id and
 * navigates up.
 */
package com.dortedex.net.ui.quickMenu.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortedex.net.helper.MoEngageHelper as CoreViewModel
import model.QuickMenu
import com.dortedex.net.features.home.adapters.QuickMenuAdapter
import java.util.ArrayList
import javax.inject.Inject

class EditQuickMenuFragment : BaseFragment() {
    /**
     * Even if injected, initViews replaces this with a helper built from the current context, and
     * onClick uses that instance.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Must be assigned before initViews sets it as the grid adapter, since reading an unassigned
     * lateinit throws.
     */
    lateinit var adapterQuick: QuickMenuAdapter
    lateinit var jsonMenu: String
    /**
     * Working list that initViews replaces with the decoded preference JSON and the update button
     * serializes back.
     */
    private var allQuickMenus : MutableList<QuickMenu> = mutableListOf()

    override fun setContentView(): Int = getLayoutId()

    override fun initUI() = initObservers()

    override fun initListener() = initListeners()

    override fun onActivityCreated() = initViews()

    fun getLayoutId(): Int = R.layout.edit_quick_menu_fragment

    fun initListeners() {
        // The fragment itself is the listener, so onClick tells the two views apart.
        requireView().findViewById<AppCompatButton>(ViewIds.btnUpdate).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.ivBack).setOnClickListener(this)
    }

    fun initViews() {
        requireView().findViewById<AppCompatTextView>(ViewIds.tvToolbarTitle).text = getString(R.string.ganti_quick_menu)
        val viewModel = MainViewModel(requireActivity().application)
        val gson = Gson()
        prefs = SharedPreferencesHelper(requireContext())
        val coreViewModel = CoreViewModel(requireActivity().application)
        // Both receivers stay registered until onDestroyView, so every initViews must be matched
        // by one onDestroyView to avoid double registration.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, IntentFilter(Consta.getQuickMenuSelected()))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(buttonStateReceiver, IntentFilter(Consta.getQuickMenuSelectedCount()))

        // The !! throws a NullPointerException if no quick menu JSON has been saved yet.
        jsonMenu = prefs.getQuickMenuJson()!!
        // The TypeToken keeps the ArrayList<QuickMenu> element type, which Gson cannot infer from
        // the variable alone.
        allQuickMenus  = gson.fromJson(jsonMenu, object : TypeToken<ArrayList<QuickMenu>>() {}.type)
        requireView().findViewById<RecyclerView>(ViewIds.rv_edit_quick_menu).apply {
            // Four columns fill row by row, so ten menus give rows of 4, 4 and 2.
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            adapter = adapterQuick
        }
    }

    fun initObservers() {}

    override fun onClick(v: View?) {
        when(v){
            // View equality is identity, so this branch matches only the exact button instance in
            // the current view.
            requireView().findViewById<AppCompatButton>(ViewIds.btnUpdate) -> {
                val gson = Gson()
                // Overwrites the stored JSON, so later reads of getQuickMenuJson see this list.
                val updatedMenus =   gson.toJson(allQuickMenus)
                prefs.saveQuickMenuJson(updatedMenus)
                showToast(requireContext(), "Berhasil Update Quick Menu")
                // A missing encrypted id becomes an empty string, and a null decrypt result also
                // becomes one, so tracking always receives a non-null string.
                getAnalyticsHelper().trackQuickMenuUpdate(requireActivity(), CryptoTool.decrypt(CryptoConfig.decodeValue(prefs.getEncryptedUserId() ?: "")) ?: "")
                findNavController().navigateUp()
            }
            requireView().findViewById<AppCompatImageView>(ViewIds.ivBack) -> {
                findNavController().navigateUp()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearPending()
    }

    fun clearPending() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(buttonStateReceiver)
    }
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action string also serves as the extra key; a null intent yields a null JSON
            // string.
            val updatedMenusJson = intent?.getStringExtra(Consta.getQuickMenuSelected())
            val type = object : TypeToken<ArrayList<QuickMenu>>() {}.type
            val updatedMenus = Gson().fromJson<ArrayList<QuickMenu>>(updatedMenusJson, type)
            // Only a selection of exactly three menus is handled; their titles are taken in list
            // order.
            if (updatedMenus.size == 3){
                val quickransel1 = updatedMenus[0].title
                val quickransel2 = updatedMenus[1].title
                val quickransel3 = updatedMenus[2].title
                for (i in 0..< allQuickMenus.size){

                    // Entries whose title contains "Ganti" are passed over, and among the rest
                    // only titles containing "Lainnya" are singled out.
                    if (!allQuickMenus[i].title.contains("Ganti")){
                        if (allQuickMenus[i].title.contains("Lainnya")){

                        }
                    }
                }
            }
        }
    }
    private val buttonStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra defaults to 0 and a null intent gives null, and neither equals 3.
            val selectedCount = intent?.getIntExtra(Consta.getQuickMenuSelectedCount(),0)

            // The view may already be gone when the broadcast arrives
            val btnUpdate = view?.findViewById<AppCompatButton>(ViewIds.btnUpdate)
            // Enabled only at exactly 3: counts of 2 or 4 both leave the button disabled.
            btnUpdate?.isEnabled = selectedCount == 3
        }
    }
}
