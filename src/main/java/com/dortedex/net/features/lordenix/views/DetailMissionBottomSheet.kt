/*
 * Bottom sheet showing a mission's point value, title and description with a start button. The
 * newInstance factory packs the three strings into the fragment arguments, and onViewCreated reads
 * them back into the text views. Pressing the button runs the listener set through
 * setOnStartBtnClickListener, if one is set, and then dismisses the sheet.
 */
package com.dortedex.net.features.lordenix.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DetailMissionBottomSheet : BottomSheetDialogFragment() {
    /**
     * Held only in a field, not in arguments; while null, a button press just dismisses the sheet.
     */
    private var onStartBtnListener: (() -> Unit)? = null

    companion object {
        private const val EXTRA_POINT = "extra_point"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_DESCRIPTION = "extra_description"

        fun newInstance(
            pointText: String,
            titleText: String,
            descText: String
        ) = DetailMissionBottomSheet().apply {
            // Strings go into the arguments Bundle so the fragment can restore them when it is
            // recreated.
            arguments = Bundle().apply {
                putString(EXTRA_POINT, pointText)
                putString(EXTRA_TITLE, titleText)
                putString(EXTRA_DESCRIPTION, descText)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_detail_mission, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments none of the views are filled, and the button is left unconfigured as
        // well; a missing key shows an empty string.
        arguments?.apply {
            setPointView(getString(EXTRA_POINT) ?: "")
            setTitleView(getString(EXTRA_TITLE) ?: "")
            setDescriptionView(getString(EXTRA_DESCRIPTION) ?: "")
            setButtonView()
        }
    }

    private fun setPointView(point: String) {
        view?.findViewById<AppCompatTextView>(R.id.pointTv)?.text = point
    }

    private fun setTitleView(title: String) {
        view?.findViewById<AppCompatTextView>(R.id.missionTitleTv)?.text = title
    }

    private fun setDescriptionView(desc: String) {
        view?.findViewById<AppCompatTextView>(R.id.missionDescTv)?.text = desc
    }

    private fun setButtonView() {
        view?.findViewById<ButtonCV>(R.id.startBtn)?.let { button ->
            button.setupButton(
                type = ButtonType.PRIMARY_ROUNDED,
                text = button.context?.getString(R.string.action_start_mission)?.uppercase() ?: "",
                onClick = {
                    onStartBtnListener?.invoke()
                    dismiss()
                }
            )
        }
    }

    fun setOnStartBtnClickListener(action: () -> Unit) {
        onStartBtnListener = action
    }
}
