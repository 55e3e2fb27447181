/*
 * Shows a bottom sheet listing the repurchase-eligible entries from the auto-repurchase config,
 * with a close button that dismisses it. The binding is inflated in onCreateView, then
 * onViewCreated uses it to fill the list and wire the button.
 */
package com.dortedex.net.features.autorepurchase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.features.autorepurchase.ui.adapter.RepurchaseEligibleAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.ListBonusPackageBinding
import com.dortedex.net.features.payment.helpers.AutoRepurchaseConfig

class ListBonusPackageBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: ListBonusPackageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if called before it is built, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, 2132082718)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBonusPackageBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        with(binding) {
            recyclerView.apply {
                setHasFixedSize(true)
                // A null config yields an empty list, so the sheet opens with no rows instead of
                // failing.
                adapter = RepurchaseEligibleAdapter(
                    requireContext(), AutoRepurchaseConfig.getAutoRepurchaseRC()?.repurchaseEligibleList ?: emptyList()
                )
            }
        }
    }

    private fun initListener() {
        with(binding) {
            closeButton.setOnClickListener {
                dismiss()
            }
        }
    }
}
