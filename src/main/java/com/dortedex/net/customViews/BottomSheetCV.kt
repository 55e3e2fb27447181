/*
 * Shows a bottom-sheet dialog with an optional icon, a title, detail text, an optional payment
 * summary and two buttons. create packs every value into the fragment's arguments Bundle, and
 * onViewCreated reads them back by the same keys, so the content survives the framework recreating
 * the fragment. The dialog ignores the back key and outside touches, and its container is made
 * transparent once it is shown. Button taps call the public leftButtonAction and
 * rightButtonAction, which the caller assigns after create.
 */
package com.dortedex.net.customViews

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.BottomSheetCvBinding

class BottomSheetCV: BottomSheetDialogFragment() {
    private var binding: BottomSheetCvBinding? = null
    /**
     * Read only when a button is tapped, so they can be assigned any time before the tap; while
     * null, a tap does nothing.
     */
    var rightButtonAction: (()-> Unit)? = null
    var leftButtonAction: (()-> Unit)? = null

    companion object {
        /**
         * The key strings must match those read in onViewCreated. data is always non-null here,
         * but it is read back as nullable there.
         */
        fun create(icon: Int, titleText: String, detailText: String, btnLeftText: String, btnRightText: String, data: IouPaymentMethodModel): BottomSheetCV {
            val args = Bundle().apply {
                putInt("icon", icon)
                putString("title_text", titleText)
                putString("detail_text", detailText)
                putString("btn_left_text", btnLeftText)
                putString("btn_right_text", btnRightText)
                putParcelable("iou_payment_data", data)
            }
            return BottomSheetCV().apply {
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs after the dialog is shown, when the sheet container exists. Clearing its background
        // lets the inflated layout's own background show through.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        // Consume the back key so the sheet cannot be dismissed with it
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        // Along with the key listener above, outside touches and the back key do not close the
        // sheet.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = BottomSheetCvBinding.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments, nothing is bound and the views keep their layout defaults.
        arguments?.run {
            // Defaults to 0 when no icon was given, which loadIcon treats as "no icon" and hides
            // the image.
            val icon = getInt("icon", 0)
            val titleText = getString("title_text") ?: ""
            val detailText = getString("detail_text") ?: ""
            val iouPaymentData = getParcelable<IouPaymentMethodModel>("iou_payment_data")
            bindContent(icon, titleText, detailText, iouPaymentData)
            val btnLeftText = getString("btn_left_text") ?: ""
            val btnRightText = getString("btn_right_text") ?: ""
            bindButtons(btnLeftText, btnRightText)
        }
    }

    /**
     * The summary view receives the data even when it is null and is then hidden, so it appears
     * only when payment data was passed.
     */
    private fun bindContent(icon: Int, titleText: String, detailText: String, iouData: IouPaymentMethodModel?) {
        binding?.run {
            loadIcon(this.bottomSheetIv, icon)
            bottomSheetTitleTv.text = titleText
            bottomSheetDetailTv.text = detailText
            iouSummaryCv.run {
                setView(iouData)
                visibility = if (iouData != null) View.VISIBLE else View.GONE
            }
        }
    }

    private fun loadIcon(ivIcon: ImageView, resource: Int) {
        // Visibility depends only on whether an id was given; if the load fails, Glide shows the
        // square placeholder instead.
        ivIcon.visibility = if (resource != 0) View.VISIBLE else View.GONE
        Glide.with(requireContext())
            .load(resource)
            .error(R.drawable.img_placeholder_square)
            .into(ivIcon)
    }

    /**
     * The left button gets the white rounded style. The right one uses configure's defaults for
     * everything except text and click.
     */
    private fun bindButtons(btnLeftText: String, btnRightText: String) {
        binding?.run {
            bottomSheetLeftBtn.run {
                configure(type = ButtonType.WHITE_ROUNDED,
                    text = btnLeftText,
                    onClick = { leftButtonAction?.invoke() })
            }
            bottomSheetRightBtn.run {
                configure(text = btnRightText, onClick = { rightButtonAction?.invoke() })
            }
        }
    }
}
