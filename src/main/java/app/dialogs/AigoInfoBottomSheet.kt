/*
 * Shows an information bottom sheet whose title, content list and illustration come from
 * AigoBottomSheetRepository, looked up by a type string. newInstance stores that type in the
 * fragment arguments, and onViewCreated reads it back, fetches the model and binds it to the
 * views. onCreate applies a transparent sheet theme before the dialog is built. The close control
 * and the confirm button each log a scan event with their own label and then dismiss.
 */
package app.dialogs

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
import app.valnofen.analytics.AigoAnalytics
import app.valnofen.bottomsheet.AigoBottomSheetRepository
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.features.aigo.ui.adapter.AigoContentAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AigoInfoBottomSheet : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or the transparent theme would
        // not reach the sheet.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.aigo_bottomsheet_content, container,false)
    }

    private fun onCloseClick(v: View?) {
        // The "Close" label separates this exit from the "Oke" button in analytics; both
        // dismissals allow state loss so they do not throw after state is saved.
        AigoAnalytics.logScanAigo("Close")
        dismissAllowingStateLoss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FrameLayout>(R.id.btn_close)?.setOnClickListener{
            onCloseClick(it)
        }

        view.findViewById<ButtonCV>(R.id.btn_oke)?.configure(
            text = getString(R.string.aigo_intro_cta_button)
        ){
            AigoAnalytics.logScanAigo("Oke")
            dismissAllowingStateLoss()
        }

        // Reading from arguments rather than a field keeps the type across fragment recreation,
        // because the arguments bundle is restored with the fragment.
        val aigoType = arguments?.getString(EXTRAS_AIGO_TYPE).orEmpty()
        // If the repository returns null, the description stays blank and the list gets no items
        // instead of failing.
        val model = AigoBottomSheetRepository.getAigoBottomSheetModel(aigoType)

        view.findViewById<AppCompatTextView>(R.id.tv_desc)?.text = model?.title.orEmpty()
        view.findViewById<RecyclerView>(R.id.rv_content)?.apply {
            adapter = AigoContentAdapter(requireContext(), model?.content ?: listOf())
        }
        // Glide fetches the illustration and sets it on the image view itself.
        view.findViewById<AppCompatImageView>(R.id.iv_illustration)?.let {
            Glide.with(requireContext())
                .load(model?.imageUrl.orEmpty())
                .into(it)
        }
    }

    /**
     * The isAdded check stops repeated calls from adding a second copy. A plain commit throws
     * IllegalStateException once the host's state is saved; that exception is caught and printed,
     * so the sheet simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!this.isAdded) {
                val transaction: FragmentTransaction = manager.beginTransaction()
                transaction.add(this, tag)
                transaction.commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val EXTRAS_AIGO_TYPE = "extras_aigo_type"
        const val TAG = "byop_entry_point_bottom_sheet"

        /**
         * Callers should use this factory so the type reaches onViewCreated through the arguments.
         */
        fun newInstance(aigoType: String): AigoInfoBottomSheet {
            return AigoInfoBottomSheet().also {
                it.arguments = Bundle().apply {
                    putString(EXTRAS_AIGO_TYPE, aigoType)
                }
            }
        }
    }
}
