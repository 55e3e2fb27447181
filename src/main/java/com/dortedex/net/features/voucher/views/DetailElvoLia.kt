/*
 * Shows one voucher's details in a bottom sheet that the user cannot cancel by tapping outside or
 * pressing back. newInstance puts the model into the arguments under DATA. onViewCreated reads the
 * model back, fills the views and wires the buttons. Each button runs the matching caller listener
 * and then dismisses the sheet. While a timer runs, the caller pushes its text through
 * setTimerTextView.
 */
package com.dortedex.net.features.voucher.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.extensions.getParcelableCompat
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.DialogDetailVoucherBinding

class DetailElvoLia : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; every access uses ?. so calls outside that
     * window do nothing.
     */
    private var binding: DialogDetailVoucherBinding? = null
    /**
     * The caller sets these after newInstance; they live only in memory and not in the arguments
     * Bundle, so a fragment the system recreates starts with both listeners null.
     */
    var copyListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    companion object {

        private const val DATA = "DATA"
        /**
         * A null model is stored as well; it yields an empty title and code and a hidden voucher
         * card.
         */
        fun newInstance(
            model: VoucherPromoModel?
        ): DetailElvoLia {
            val dialog = DetailElvoLia()
            val bundle = Bundle()
            bundle.putParcelable(DATA, model)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container can only be found once the dialog is shown; making it transparent
        // lets the inflated layout's own background show through.
        dialog.setOnShowListener {
            (dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as FrameLayout).setBackgroundResource(android.R.color.transparent)
        }
        // Back press and outside taps no longer dismiss the sheet; only the three buttons wired in
        // initListener close it.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDetailVoucherBinding.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi(arguments?.getParcelableCompat(DATA, VoucherPromoModel::class.java))
        initListener()
    }

    private fun initListener() {
        binding?.run {
            // The listener runs before dismiss, while the fragment is still attached; the copying
            // itself is left to the caller.
            btnSalin.setOnClickListener {
                copyListener?.invoke()
                dismiss()
            }
            btnClose.setOnClickListener {
                closeListener?.invoke()
                dismiss()
            }
            iClaim.btnClose.setOnClickListener {
                closeListener?.invoke()
                dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initUi(model: VoucherPromoModel?) {
        binding?.run {
            Glide.with(requireContext())
                .load(model?.image)
                .into(imgBannerDetail)
            tvTitle.text = model?.name
            tvPeriodValue.text = getString(R.string.no_limit)
            // With no expiration date this line is the label followed by a single space.
            tvValidAt.text = "${getString(R.string.exp_date)} ${model?.formatted?.expirationDate ?: ""}"
            tvCodeValue.text = model?.code
            // Example: code "ABC" shows the card, while null, "" or "  " hides it.
            cardVoucher.isVisible = !model?.code.isNullOrBlank()
        }
    }

    /**
     * Before onCreateView or after onDestroy the update is silently dropped.
     */
    fun setTimerTextView(timer: String) {
        binding?.tvTimerValue?.text = timer
    }
}
