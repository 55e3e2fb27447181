/*
 * A bottom sheet created through newInstace, which puts the product and title into the arguments,
 * where they survive recreation of the fragment. onViewCreated reads them back and adds one
 * RadioButton per sharing option to optionRg. The onClick callback from setOnClick is held only in
 * a field and is not part of the arguments.
 */
package com.dortedex.net.features.quotaDonation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.dortedex.net.databinding.QuotaDonationBottomSheetBinding
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationProduct
import com.dortedex.net.features.quotaDonation.models.uimodels.SharingOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lets the user pick how much quota of the chosen package to donate; ineligible amounts are disabled. */
class QuotaDonationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so it can be used only from then on.
     */
    private lateinit var binding: QuotaDonationBottomSheetBinding
    private var onClick: ((SharingOption) -> Unit)? = null

    fun setOnClick(action: (SharingOption) -> Unit) {
        onClick = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuotaDonationBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null product or a null option list adds no buttons, which leaves only the title.
        val product = arguments?.getExtraCompat(ARG_PRODUCT, DonationProduct::class.java)
        binding.titleTv.text = arguments?.getString(ARG_TITLE).orEmpty()
        product?.sharingOptionList.orEmpty().forEach { option ->
            binding.optionRg.addView(RadioButton(requireContext()).apply {
                text = option.quotaShareOption
                isEnabled = option.isEligible
                // A tap on an enabled option reports it and closes the sheet;
                // dismissAllowingStateLoss does not throw if the state has already been saved.
                setOnClickListener {
                    onClick?.invoke(option)
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    companion object {
        private const val ARG_PRODUCT = "product"
        private const val ARG_TITLE = "title"

        /**
         * The arguments are set on the new fragment before it is attached, which the framework
         * requires.
         */
        fun newInstace(product: DonationProduct, title: String) = QuotaDonationBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PRODUCT, product)
                putString(ARG_TITLE, title)
            }
        }
    }
}
