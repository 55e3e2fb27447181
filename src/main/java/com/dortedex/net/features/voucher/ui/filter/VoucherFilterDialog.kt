/*
 * A bottom sheet that lists voucher filter options, highlights the one passed in, and reports the
 * chosen filter to an outer listener when the apply button is pressed. newInstance packs the list
 * and the current filter into the arguments, and onViewCreated reads them back into setData, which
 * builds the adapter. Row taps come back through an inner VoucherActionListener whose onFilter
 * only updates `selected` and the adapter's highlight. The outer listener hears nothing until
 * apply is clicked. setDialogListener must be called first, since `listener` starts as null.
 */
package com.dortedex.net.features.voucher.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.voucher.models.VoucherFilterModel
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.VoucherFilterDialogBinding
import app.callback.VoucherActionListener

class VoucherFilterDialog : BottomSheetDialogFragment() {
    private var adapter: VoucherFilterAdapter? = null
    private var listener: VoucherActionListener? = null
    private var binding: VoucherFilterDialogBinding? = null
    /**
     * Starts as the filter from the arguments and changes with every row tap. It is read only when
     * apply is clicked.
     */
    private var selected = ""

    companion object {
        const val TAG = "VoucherFilterDialog"
        private const val LIST_FILTER = "data"
        private const val SELECTED_FILTER = "filter"

        /**
         * The list and filter travel in the arguments, so they come back when the fragment is
         * recreated. The listener is not in the arguments and has to be set again through
         * setDialogListener.
         */
        fun newInstance(
            list: ArrayList<VoucherFilterModel>,
            filter: String
        ): VoucherFilterDialog {
            val args = Bundle()
            args.putString(SELECTED_FILTER, filter)
            args.putParcelableArrayList(LIST_FILTER, list)

            val fragment = VoucherFilterDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(context)
        binding = VoucherFilterDialogBinding.inflate(layoutInflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, setData never runs: the list gets no adapter and `selected` stays
        // empty.
        arguments?.let {
            val select = it.getString(SELECTED_FILTER) ?: ""

            // The untyped getParcelableArrayList is deprecated on newer API levels. A missing list
            // becomes an empty one, so the sheet shows no rows.
            @Suppress("DEPRECATION")
            setData(it.getParcelableArrayList(LIST_FILTER) ?: arrayListOf(), select)
        }
        // Forwards the current selection; this click does not dismiss the sheet.
        binding?.applyButton?.setOnClickListener {
            listener?.onFilter(selected)
        }
    }

    fun setDialogListener(callback: VoucherActionListener) {
        listener = callback
    }

    private fun setData(list: ArrayList<VoucherFilterModel>, select: String) {
        selected = select

        // The adapter reports taps through VoucherActionListener. Only onFilter does anything
        // here; the other three callbacks are left empty.
        adapter = VoucherFilterAdapter(
            requireContext(),
            list,
            selected,
            object : VoucherActionListener {
                override fun onDetail(code: String, hasLink: Boolean?) {

                }

                override fun onApply(model: VoucherPromoModel) {

                }

                override fun onRemove() {

                }

                override fun onFilter(filter: String) {
                    onChange(filter)
                }

            }
        )
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * A null filter leaves the selection as it is. A tap on a row with filter X sets `selected` to
     * X and highlights X in the adapter, but the outer listener gets X only on apply.
     */
    private fun onChange(filter: String?) {
        if (filter == null) return
        selected = filter
        adapter?.select(filter)
    }
}
