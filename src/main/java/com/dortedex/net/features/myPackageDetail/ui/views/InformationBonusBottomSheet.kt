/*
 * Shows a bottom sheet with a title, a description and an icon that Glide loads from a string,
 * plus a close button that dismisses it. newInstance stores the three strings in the fragment's
 * arguments, and onViewCreated reads them back into the views inflated in onCreateView, so the
 * sheet needs to be built through newInstance to show any content.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InformationBonusBottomSheet : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because the dialog is built after it, and the style only
        // takes effect if it is set before then.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottomsheet_bonus_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments no view is filled and the close button gets no listener; a missing key
        // shows an empty string.
        arguments?.let { args ->
            view.findViewById<AppCompatTextView>(R.id.txtInformationTitle)?.text =
                args.getString(EXTRA_TITLE) ?: ""

            view.findViewById<AppCompatTextView>(R.id.txtInformationDescription)?.text =
                args.getString(EXTRA_DESCRIPTION) ?: ""

            // A missing icon string is passed to Glide as an empty string; if the load fails, the
            // error drawable is shown.
            view.findViewById<AppCompatImageView>(R.id.iconIv)?.let { img ->
                Glide.with(view.context)
                    .load(args.getString(EXTRA_ICON) ?: "")
                    .error(R.drawable.vc_loop_spin_blue)
                    .into(img)
            }

            view.findViewById<ImageButton>(R.id.btn_close)?.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_DESCRIPTION = "extra_description"
        private const val EXTRA_ICON = "extra_icon"

        /**
         * The texts go into arguments, which the fragment framework keeps when it recreates the
         * fragment, so they survive rotation.
         */
        fun newInstance(
            titleText: String,
            descText: String,
            icon: String
        ) = InformationBonusBottomSheet().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TITLE, titleText)
                putString(EXTRA_DESCRIPTION, descText)
                putString(EXTRA_ICON, icon)
            }
        }
    }
}
