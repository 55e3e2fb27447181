/*
 * Shows a bottom sheet with a title, a description and a close button that dismisses it.
 * newInstance writes the two strings into a Bundle set as the fragment's arguments, and
 * onViewCreated reads them back once onCreateView has inflated the layout.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.net.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InformationBottomSheet : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before the dialog is created after onCreate, or the custom style is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottomsheet_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the texts stay as laid out and the close button has no listener; a
        // missing key shows an empty string.
        arguments?.let { args ->
            view.findViewById<AppCompatTextView>(R.id.txtInformationTitle)?.text =
                args.getString(EXTRA_TITLE) ?: ""

            view.findViewById<AppCompatTextView>(R.id.txtInformationDescription)?.text =
                args.getString(EXTRA_DESCRIPTION) ?: ""

            view.findViewById<ImageButton>(R.id.btn_close)?.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_DESCRIPTION = "extra_description"

        fun newInstance(
            titleText: String,
            descText: String
        ) = InformationBottomSheet().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TITLE, titleText)
                putString(EXTRA_DESCRIPTION, descText)
            }
        }
    }
}
