/*
 * Shows a bottom sheet that decodes a JSON list of add-on apps from its arguments and lays them
 * out in a two-column grid, with the add-on's name and icon. newInstance packs four strings into
 * the argument bundle, and onViewCreated reads them back under the same keys, so those keys must
 * stay in sync. Both buttons only dismiss the sheet.
 */
package com.dortedex.net.ui.homePage.byop

import com.dortedex.net.ui.homePage.byop.adapters.AppListAdapter
import byopmodels.AddOnAppItem
import com.dortedex.net.databinding.IconAppBottomSheetBinding
import viewutils.ViewVisibilityHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import androidx.recyclerview.widget.GridLayoutManager

class QuotaAccessBottomSheet : BottomSheetDialogFragment() {

    private var apps: List<AddOnAppItem> = emptyList()
    /**
     * Set in onCreateView; binding is nullable, so every use goes through safe calls and does
     * nothing before inflation.
     */
    private var _binding: IconAppBottomSheetBinding? = null
    private val binding get() = _binding

    companion object {
        fun newInstance(
            listApp: String,
            addOnName: String,
            addOnIcon: String,
            fromScreen: String
        ): QuotaAccessBottomSheet {
            val args = Bundle().apply {
                putString("listApp", listApp)
                putString("addOnName", addOnName)
                putString("addOnIcon", addOnIcon)
                // Stored under fromFragment, not fromScreen, because that is the key onViewCreated
                // reads.
                putString("fromFragment", fromScreen)
            }
            return QuotaAccessBottomSheet().apply {
                arguments = args
            }
        }
    }

    /**
     * Must run after onCreateView; if binding is still null, no listeners are attached.
     */
    fun initListener() {
        binding?.let { bin ->
            with(bin) {
                btnClose.setOnClickListener {
                    dismiss()
                }

                btnChooseInfo.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = IconAppBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            val jsonString = bundle.getString("listApp")
            // A null or blank list skips all view setup, leaving the name, icon and grid unset,
            // though the listeners below are still attached.
            if (!jsonString.isNullOrBlank()) {
                val fromFragment = bundle.getString("fromFragment") ?: ""
                val type = AppListTypeToken().type
                // Decodes through AppListTypeToken's generic type; malformed JSON makes Gson throw
                // here.
                apps = Gson().fromJson(jsonString, type)
                binding?.run {
                    rvListApp.layoutManager = GridLayoutManager(rvListApp.context, 2)
                    rvListApp.adapter = AppListAdapter(apps, childFragmentManager, rvListApp.context)
                    rvListApp.isNestedScrollingEnabled = false

                    // Only the BYOP_FRAGMENT origin hides the choose-info button; any other value,
                    // or a missing one, keeps it visible.
                    if (fromFragment == "BYOP_FRAGMENT"){
                        ViewVisibilityHelper.gone(btnChooseInfo)
                    }

                    val addOnName = bundle.getString("addOnName") ?: ""
                    val addOnIcon = bundle.getString("addOnIcon") ?: ""

                    tvAddOnName.text = addOnName
                    // The splash drawable shows until the icon from addOnIcon has loaded.
                    Glide.with(requireContext()).load(addOnIcon)
                        .placeholder(R.drawable.iv_splash_screen)
                        .into(ivAddOnIcon)
                }
            }
        }
        initListener()
    }

}
