/*
 * Shows four Sureprize package explanations in a RecyclerView and lets the user leave to buy a
 * package. onActivityCreated builds the list through initUI, refills the lazily created adapter
 * and attaches an item listener. That listener restarts HomeActivity with the buy-package extra
 * and logs an analytics event with a salted hash of the normalized msisdn. The back button and the
 * system back press both pop this fragment off the navigation back stack.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.fragments

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentInformationSureprizeBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.adapters.SureprizeInfoAdapter
import models.SureprizeInfo
import javax.inject.Inject

class InformationSureprizeFragment : BaseBindingFragment<FragmentInformationSureprizeBinding>(
    FragmentInformationSureprizeBinding::inflate
) {
    /**
     * Matches the layout behind FragmentInformationSureprizeBinding, which the constructor already
     * uses to inflate the view.
     */
    override fun setContentView(): Int = R.layout.fragment_information_sureprize


    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Assigned only in initUI, so it must run before the list is handed to the adapter; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var infoList: ArrayList<SureprizeInfo>

    /**
     * Built on first access in onActivityCreated, once requireActivity can succeed; it starts with
     * an empty list and is tagged with SUREPRIZE.
     */
    private val infoAdapter by lazy {
        SureprizeInfoAdapter(requireActivity(), arrayListOf(), "SUREPRIZE")
    }

    override fun initListener() {
        binding?.btnBack?.setOnClickListener(this)
    }

    override fun initUI() {

        // Only the first entry passes true as a fourth argument, and the other three leave it out;
        // the order here is the order shown in the list.
        infoList = arrayListOf(
            SureprizeInfo(
                getString(R.string.tutorial_sureprize_paket_title_extra),
                getString(R.string.tutorial_sureprize_paket_desc_extra),
                R.drawable.ic_sureprize_extra,
                true
            ),
            SureprizeInfo(
                getString(R.string.tutorial_sureprize_paket_title_normal),
                getString(R.string.tutorial_sureprize_paket_desc_normal),
                R.drawable.ic_sureprize_boost
            ),
            SureprizeInfo(
                getString(R.string.tutorial_sureprize_kuota_title),
                getString(R.string.tutorial_sureprize_kuota_desc),
                R.drawable.ic_sureprize_surprize
            ),
            SureprizeInfo(
                getString(R.string.tutorial_sureprize_etc_title),
                getString(R.string.tutorial_sureprize_etc_desc),
                R.drawable.ic_sureprize_etc
            ),
        )

    }

    override fun onActivityCreated() {
        // prefs is assigned here directly, before the item listener below reads prefs.msisdn.
        prefs = SharedPreferencesHelper(requireContext())
        // initUI is called explicitly so infoList exists before addItems. The adapter outlives a
        // recreated view, so clear runs first to keep the items from being added a second time.
        initUI()
        infoAdapter.clear()
        infoAdapter.addItems(infoList)
        infoAdapter.setListener(object : SureprizeInfoAdapter.OnItemClickListener {
            override fun onClick() {
                openPackage()
                // A null msisdn is normalized as an empty string, and a null hash is logged as an
                // empty string.
                firebaseHelper.logSureprizeInfoBuyPackage(requireActivity(), CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty())).orEmpty())

            }
        })

        binding?.rvInfo?.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = infoAdapter
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; true enables it at
        // once, so it takes the back press instead of the activity.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == binding?.btnBack) {
            findNavController().popBackStack()
        }
    }

    private fun openPackage() {
        val intent = Intent(requireContext(), HomeActivity::class.java).apply {
            putExtra("is_open_buy_package", true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // CLEAR_TASK together with NEW_TASK clears the existing task and starts HomeActivity
            // as the root of a new one, so back from there does not return to this flow.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }
}
