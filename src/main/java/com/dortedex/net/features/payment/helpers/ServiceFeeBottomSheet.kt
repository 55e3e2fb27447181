/*
 * Shows a bottom sheet that lists service fees from a parcelable list passed in its arguments.
 * create stores the list in a Bundle under FEE_LIST. onCreate then applies the sheet theme and
 * onCreateView returns the binding's root. onViewCreated makes both the close icon and the OK
 * button dismiss the sheet, and it fills a vertical list through ServiceFeeAdapter when fees are
 * present.
 */
package com.dortedex.net.features.payment.helpers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.core.enums.ButtonSize
import com.dortedex.net.R
import com.dortedex.net.databinding.BottomSheetServiceFeeBinding
import com.dortedex.net.extensions.FragmentBindingDelegate
import com.dortedex.net.features.payment.adapters.ServiceFeeAdapter
import com.dortedex.net.features.payment.models.ServiceFeeModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ServiceFeeBottomSheet : BottomSheetDialogFragment() {
    val binding: BottomSheetServiceFeeBinding by FragmentBindingDelegate(this) { inflater: LayoutInflater, container: ViewGroup?, _: Boolean ->
        // The binding's static inflate factory is called directly and never attached to the parent.
        BottomSheetServiceFeeBinding.inflate(inflater, container, false)
    }

    /**
     * Both controls only dismiss the sheet; neither passes a result back.
     */
    private fun closeButton() {
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.serviceFeeBtn.setup(
            text = getString(R.string.oke),
            size = ButtonSize.DEFAULT,
            onClick = { dismiss() }
        )
    }

    private fun initView() {
        closeButton()
        setListFee()
    }


    private fun setListFee() {
        // On API 33 (TIRAMISU) and later the typed getter is used; older versions fall back to the
        // deprecated untyped one.
        val listFee = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelableArrayList(FEE_LIST, ServiceFeeModel::class.java)
        else @Suppress("DEPRECATION")
        arguments?.getParcelableArrayList(FEE_LIST)

        // A missing or empty list leaves the RecyclerView with no adapter, so the sheet shows only
        // its static content.
        if (listFee.isNullOrEmpty().not()) {
            listFee?.let { setupFeeList(it) }
        }
    }

    private fun setupFeeList(listFee: List<ServiceFeeModel>) {
        binding.serviceFeeList.apply {
            // Both the layout manager and the adapter need a context, so this must run while the
            // fragment is attached.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ServiceFeeAdapter(requireContext(), listFee)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the sheet theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up here because the binding's views exist only once onCreateView has
        // returned.
        initView()
    }

    companion object {
        private const val FEE_LIST = "fee_list"

        /**
         * The list travels in the arguments Bundle, so it is kept when the system recreates the
         * fragment.
         */
        fun create(feeList: ArrayList<ServiceFeeModel>): ServiceFeeBottomSheet =
            ServiceFeeBottomSheet().apply {
                this.arguments = Bundle().apply {
                    this.putParcelableArrayList(FEE_LIST, feeList)
                }
            }
    }
}
