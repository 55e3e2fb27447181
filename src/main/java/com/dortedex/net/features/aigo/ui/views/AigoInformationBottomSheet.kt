/*
 * Shows a bottom sheet whose title, list content and image come from AigoBottomSheetRepository,
 * looked up by a type string passed in through the arguments of newInstance. onCreate applies the
 * dialog theme and onCreateView inflates the layout. onViewCreated wires the close area and the OK
 * button to dismiss the sheet, then fills the views. show adds the fragment only when it is not
 * already added, and it catches and logs IllegalStateException instead of crashing.
 */
package com.dortedex.net.features.aigo.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.features.aigo.ui.adapter.AigoContentAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.valnofen.bottomsheet.AigoBottomSheetRepository

class AigoInformationBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "byop_entry_point_bottom_sheet"

        private const val EXTRAS_AIGO_TYPE = "extras_aigo_type"
        /**
         * Keeps the type in arguments rather than in a field, so the type is still there when the
         * system recreates the fragment.
         */
        fun newInstance(type: String): AigoInformationBottomSheet  {
            return AigoInformationBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(EXTRAS_AIGO_TYPE, type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_bottom_sheet_aigo_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each findViewById result is null-checked, so a layout that lacks one of these ids just
        // skips that part.
        view.findViewById<FrameLayout>(R.id.flCloseArea)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        view.findViewById<ButtonCV>(R.id.okBtn)?.let { primaryBtn ->
            primaryBtn.setupButton(
                text = getString(R.string.ok_button)
            ) {
                dismissAllowingStateLoss()
            }
        }

        // A missing argument becomes an empty string. A null result from the repository falls back
        // to an empty title, an empty list and an empty image URL below.
        val aigoType = arguments?.getString(EXTRAS_AIGO_TYPE) ?: ""
        val aigoBottomSheetData = AigoBottomSheetRepository.getAigoBottomSheetModel(aigoType)

        view.findViewById<AppCompatTextView>(R.id.tvTitle)?.let { tvTitle ->
            tvTitle.text = aigoBottomSheetData?.title ?: ""
        }

        view.findViewById<RecyclerView>(R.id.rvByopEntryPointContentSection)?.let { rvContent ->
            rvContent.adapter = AigoContentAdapter(
                requireContext(),
                aigoBottomSheetData?.content ?: listOf()
            )
        }

        view.findViewById<AppCompatImageView>(R.id.voucherIv)?.let { ivData ->
            Glide
                .with(requireContext())
                .load(aigoBottomSheetData?.imageUrl ?: "")
                .into(ivData)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Skips the add when this instance is already attached, so calling show twice does not
            // add it a second time. commit can throw IllegalStateException once the host has saved
            // its state; that case is caught and logged.
            if (!isAdded) {
                val broadcastingTransaction: FragmentTransaction = manager.beginTransaction()
                broadcastingTransaction.add(this, tag)
                broadcastingTransaction.commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

}
