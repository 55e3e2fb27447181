/*
 * Presents a bottom sheet with two image choices. Tapping either choice records a click event with
 * its own label, runs the matching callback the host registered through the setters, and then
 * dismisses the sheet. Tapping the outer frame only dismisses. The callbacks live in plain fields,
 * so they must be set on the instance being shown, and a sheet recreated by the system starts with
 * none, leaving taps to track and dismiss only.
 */
package com.dortedex.net.features.byop.recommendation.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.dortedex.net.R
import app.byop.tracking.ByopTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ByopEntryPointBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until a setter runs; the handlers invoke it with a safe call, so a tap without a
     * callback still tracks and dismisses.
     */
    private var onByopCustomClickListener: (() -> Unit)? = null
    private var onByopRecommendationClickListener: (() -> Unit)? = null

    companion object {
        const val TAG = "byop_entry_point_bottom_sheet"

        fun newInstance() = ByopEntryPointBottomSheet().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ByoprEntryPointTransparentBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.byop_entry_point_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<FrameLayout>(R.id.frameOutside)?.setOnClickListener { dismissSheet() }

        view.findViewById<AppCompatImageView>(R.id.ivByopCustom)?.setOnClickListener {
            handleCustomClick()
        }

        view.findViewById<AppCompatImageView>(R.id.ivByopRecommendation)?.setOnClickListener {
            handleRecommendationClick()
        }
    }

    private fun dismissSheet() {
        // Allowing state loss means a dismissal after the host has saved its state does not throw.
        dismissAllowingStateLoss()
    }

    private fun handleCustomClick() {
        ByopTracker.trackClickByop("racik_paket")
        onByopCustomClickListener?.invoke()
        dismissSheet()
    }

    private fun handleRecommendationClick() {
        ByopTracker.trackClickByop("rekomendasi")
        onByopRecommendationClickListener?.invoke()
        dismissSheet()
    }

    fun setOnByopCustomClickListener(action: () -> Unit) {
        onByopCustomClickListener = action
    }

    fun setOnByopRecommendationClickListener(action: () -> Unit) {
        onByopRecommendationClickListener = action
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the sheet only when it is not already added, so repeated calls do not stack copies;
        // an IllegalStateException from the transaction is printed and the sheet simply does not
        // appear.
        try {
            if (!isAdded) {
                val fragmentTransaction = manager.beginTransaction()
                fragmentTransaction.add(this, tag)
                fragmentTransaction.commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
