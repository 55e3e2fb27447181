/*
 * Shows a bottom sheet with two action cards, one for activating a package and one for topping up
 * balance. Each card runs a callback supplied by the host and then dismisses the sheet. The host
 * must set topUpBalanceListener and activatePackageListener before the view is created, because
 * init reads them once in onViewCreated. The dialog ignores the back key, but an outside tap or
 * the close button still closes it.
 */
package com.dortedex.net.features.home.views

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.customViews.CustomCardNote
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.GraceBottomSheetBinding

class GraceBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; init does nothing while it is null.
     */
    private var binding: GraceBottomSheetBinding? = null
    var topUpBalanceListener: (() -> Unit)? = null
    var activatePackageListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenRoundedDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // This runs on show, when the Material sheet container is in the dialog's view tree,
            // and makes that container's background transparent.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        // Consume the back key so it does not close the sheet
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        // Outside taps still cancel the dialog, so the back key is the only close path that is
        // blocked.
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GraceBottomSheetBinding.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() = binding?.run {
        closeButton.setOnClickListener { dismiss() }

        setupCardView(
            activatePackageCv,
            R.string.hc_choose_available_packages,
            R.drawable.ic_flight,
            activatePackageListener
        )
        setupCardView(
            topUpBalanceCv,
            R.string.topup_balance_hc,
            R.drawable.ic_balance_wallet,
            topUpBalanceListener,
        )
    }

    private fun setupCardView(
        cardView: CustomCardNote,
        messageRes: Int,
        iconRes: Int,
        listener: (() -> Unit)?
    ) {
        val message = getString(messageRes)

        cardView.setMessage(message, ContextCompat.getColor(cardView.context, R.color.new_color_text_22))
        cardView.setImage(
            drawable = ContextCompat.getDrawable(cardView.context, iconRes)
        )

        cardView.setcolorBackground(ContextCompat.getColor(cardView.context, R.color.white_smoke))
        // The listener passed in is the property's value at setup time, so changing it later does
        // not reach the card. The callback runs before dismiss; a null listener only dismisses.
        cardView.setButton {
            listener?.invoke()
            dismiss()
        }

        cardView.setChevronImage(ContextCompat.getDrawable(cardView.context, R.drawable.ic_next_blue_chevron))
    }
}
