/*
 * Shows a summary bottom sheet with an icon, two text lines, an optional payment summary and two
 * configurable buttons. onCreateDialog makes the sheet container transparent and blocks closing by
 * back key or outside touch. create writes the content and the button types, as ButtonType
 * ordinals, into the arguments; onViewCreated reads them, calls bindContent and then applyButtons.
 * Button clicks run the callbacks but do not dismiss; in this class only the logo click calls
 * dismiss.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.IouSummaryLayout
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class IouBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; later steps reach it through ?. and are skipped when it is null.
     */
    private var binding: IouSummaryLayout? = null

    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The container is looked up when the dialog is shown, once the sheet's views are in
        // place, and its background is made transparent.
        dialog.setOnShowListener {
            (dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as FrameLayout).setBackgroundResource(android.R.color.transparent)
        }
        // Consume the back key so the sheet cannot be dismissed with it
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        // Outside touches do not cancel the sheet either.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is rebuilt from context instead of using the one passed in.
        binding = IouSummaryLayout.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }

    fun setPrimaryAction(action: (() -> Unit)?) {
        primaryAction = action
    }

    fun setSecondaryAction(action: (() -> Unit)?) {
        secondaryAction = action
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { args ->
            val icon = args.getInt(ARG_ICON, 0)
            val titleText = args.getString(ARG_TITLE_TEXT) ?: ""
            val detailText = args.getString(ARG_DETAIL_TEXT) ?: ""
            // Null when create got no payment data, which hides the summary in bindContent.
            val iouPaymentData =
                args.getParcelable<IouPaymentMethodModel>(ARG_IOU_PAYMENT_DATA)

            bindContent(
                icon = icon,
                titleText = titleText,
                detailText = detailText,
                iouPaymentData = iouPaymentData
            )

            // When create got a null type the key is absent and these defaults apply; e.g.
            // btnLeftType=null gives WHITE_ROUNDED for the left button.
            val btnLeftType = args.getInt(ARG_BTN_LEFT_TYPE, ButtonType.WHITE_ROUNDED.ordinal)
            val btnRightType = args.getInt(ARG_BTN_RIGHT_TYPE, ButtonType.PRIMARY_ROUNDED.ordinal)
            val btnLeftText = args.getString(ARG_BTN_LEFT_TEXT) ?: ""
            val btnRightText = args.getString(ARG_BTN_RIGHT_TEXT) ?: ""

            applyButtons(
                leftText = btnLeftText,
                rightText = btnRightText,
                leftType = btnLeftType,
                rightType = btnRightType
            )
        }
    }

    private fun bindContent(
        icon: Int,
        titleText: String,
        detailText: String,
        iouPaymentData: IouPaymentMethodModel?
    ) {
        binding?.apply {
            applyIcon(iconImage, icon)
            // Names cross over here: the title text goes to amountText and the detail text to the
            // view named titleText.
            amountText.text = titleText
            this.titleText.text = detailText

            // The summary is hidden when no payment data was passed and filled from that data
            // otherwise.
            summaryView.visibility = if (iouPaymentData != null) View.VISIBLE else View.GONE

            iouPaymentData?.let { data ->
                summaryView.setView(data)
            }

            // Tapping the logo is the only dismiss wired in this class.
            logoImage.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun applyIcon(imageView: ImageView, icon: Int) {
        imageView.visibility = if (icon != 0) View.VISIBLE else View.GONE
        Glide.with(requireContext())
            .load(icon)
            .placeholder(R.drawable.shimmer_placeholder)
            .into(imageView)
    }

    private fun applyButtons(leftText: String, rightText: String, leftType: Int, rightType: Int) {
        binding?.apply {
            // The stored int is an ordinal of the same enum, so values()[ordinal] gives back the
            // type create received. Neither button dismisses; the callbacks decide what follows.
            primaryButton.configure(
                type = ButtonType.values()[leftType],
                text = leftText
            ) { primaryAction?.invoke() }
            secondaryButton.configure(
                type = ButtonType.values()[rightType],
                text = rightText
            ) { secondaryAction?.invoke() }
        }
    }

    companion object {
        private const val ARG_ICON = "icon"
        private const val ARG_TITLE_TEXT = "title_text"
        private const val ARG_DETAIL_TEXT = "detail_text"
        private const val ARG_IOU_PAYMENT_DATA = "iou_payment_data"
        private const val ARG_BTN_LEFT_TEXT = "btn_left_text"
        private const val ARG_BTN_RIGHT_TEXT = "btn_right_text"
        private const val ARG_BTN_LEFT_TYPE = "btn_left_type"
        private const val ARG_BTN_RIGHT_TYPE = "btn_right_type"

        fun create(
            icon: Int,
            titleText: String,
            detailText: String,
            btnLeftText: String,
            btnRightText: String,
            btnLeftType: ButtonType? = null,
            btnRightType: ButtonType? = null,
            iouPaymentData: IouPaymentMethodModel? = null
        ): IouBottomSheet {
            val args = Bundle().apply {
                // An icon of 0 makes applyIcon hide the image.
                putInt(ARG_ICON, icon)
                putString(ARG_TITLE_TEXT, titleText)
                putString(ARG_DETAIL_TEXT, detailText)
                putString(ARG_BTN_LEFT_TEXT, btnLeftText)
                putString(ARG_BTN_RIGHT_TEXT, btnRightText)
                putParcelable(ARG_IOU_PAYMENT_DATA, iouPaymentData)
                // The type keys are written only for non-null types, so a missing key signals the
                // default in onViewCreated.
                btnLeftType?.let {
                    putInt(ARG_BTN_LEFT_TYPE, it.ordinal)
                }

                btnRightType?.let {
                    putInt(ARG_BTN_RIGHT_TYPE, it.ordinal)
                }
            }

            return IouBottomSheet().apply {
                arguments = args
            }
        }
    }
}
