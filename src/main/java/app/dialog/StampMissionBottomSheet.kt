/*
 * Shows mission details in a bottom sheet with a transparent style: create packs a mission JSON
 * string and an expiry text into the arguments, and onViewCreated parses and binds them. A confirm
 * button runs an optional host callback and then closes the sheet, while a close button only
 * dismisses it. The binding lives from onCreateView to onDestroyView, and every binding step does
 * nothing outside that span.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.databinding.StampMissionBinding
import com.dortedex.net.R
import com.dortedex.net.extensions.ValueConverter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.text.HtmlCompat as HtmlFormatter
import mission.MissionDetail

class StampMissionBottomSheet : BottomSheetDialogFragment() {

    private var binding: StampMissionBinding? = null

    private fun setCloseButton() {
        binding?.apply {
            closeButton?.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate because the dialog theme must be set before the framework builds the
        // dialog.
        setStyle(
            STYLE_NORMAL,
            R.style.MyTransparentBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StampMissionBinding
            .inflate(
                inflater,
                container,
                false
            )
        // Falls back to inflating the layout directly if the binding is null, because this
        // override must return a non-null View.
        return binding?.rootLayout ?: inflater.inflate(
            R.layout.stamp_mission,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // All binding happens only when arguments exist, and the keys read here must match those
        // written in create.
        arguments?.apply {
            setCloseButton()
            // A missing JSON string gives a null detail, which leaves the title null and the terms
            // text empty.
            val detailMission: MissionDetail? =
                this.getString("StampMissionBottomSheet")?.let { json ->
                    ValueConverter.fromJson(json, MissionDetail::class.java)
                }
            val expiredInfo = this.getString("expiredInfo").orEmpty()
            bindMissionDetails(detailMission, expiredInfo)
            setupConfirmButton()
        }
    }

    private fun bindMissionDetails(detailMission: MissionDetail?, expiredInfo: String) {
        binding?.apply {
            expiryText?.text = getString(R.string.expiry_text, expiredInfo)
            missionTitle?.text = detailMission?.title
            // The terms are parsed as HTML in legacy mode, so their markup shows as formatting
            // rather than as literal tags.
            tncText?.text = HtmlFormatter.fromHtml(detailMission?.tncMission.orEmpty(), HtmlFormatter.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun setupConfirmButton() {
        binding?.apply {
            confirmButton?.configure(
                text = "Ke Menu Paket".uppercase(),
                onClick = { invokeConfirmAction() },
            )
        }
    }

    private fun invokeConfirmAction() {
        onConfirmAction?.invoke()
        dismiss()
    }

    private var onConfirmAction: (() -> Unit)? = null

    companion object Factory {

        fun create(detailMission: String, expiredInfo: String): StampMissionBottomSheet {
            val args = Bundle().apply {
                putString("StampMissionBottomSheet", detailMission)
                putString("expiredInfo", expiredInfo)
            }
            val fragment = StampMissionBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    fun setOnConfirmAction(action: (() -> Unit)?) {
        onConfirmAction = action
    }

}
