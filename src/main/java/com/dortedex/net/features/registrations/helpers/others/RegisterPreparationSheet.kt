/*
 * Shows a non-dismissable bottom sheet listing documents to prepare before registering, with an
 * optional header image, a title and an optional next button. create packs the inputs into
 * arguments, and onViewCreated reads them through createViews, which fills the views only when
 * arguments exist. The binding lives from onCreateView until onDestroyView clears it. The host
 * observes the next button through onNextAction, which is invoked before the sheet dismisses
 * itself.
 */
package com.dortedex.net.features.registrations.helpers.others

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.RegisterPreparationSheetBinding
import urlutils.isSvgUrl
import viewutils.ViewVisibilityHelper

class RegisterPreparationSheet : BottomSheetDialogFragment() {

    private var binding: RegisterPreparationSheetBinding? = null
    /**
     * Set by the host before the button is tapped; if it stays null, the tap only dismisses the
     * sheet.
     */
    var onNextAction: OnNextActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom bottom-sheet theme; setStyle must run before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet can be closed only with the close or next button, not by tapping outside
            // or pressing back.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegisterPreparationSheetBinding.inflate(inflater, container, false)
        return binding?.root ?: inflater.inflate(R.layout.register_preparation_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViews(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold destroyed views; the helpers use
        // binding?. and do nothing once it is null.
        binding = null
    }

    private fun createViews(binding: RegisterPreparationSheetBinding?) {
        binding ?: return

        // Without arguments, for example when the sheet is built through the constructor instead
        // of create, nothing is filled in, and no close action is attached.
        arguments?.let { args ->
            setCloseButton()
            setImageHeader(
                binding = binding,
                image = args.getInt(IMAGE_HEADER),
                imageUrl = args.getString(IMAGE_URL)
            )
            setTitle(
                binding = binding,
                title = args.getString(TITLE)
            )
            setButtonText(args.getString(BUTTON_TEXT))
            setupListDocument()
        }
    }

    private fun setButtonText(buttonText: String?) {
        // With no text the button is left untouched, so no click action is attached to it.
        buttonText ?: return

        binding?.nextButton?.let {
            ViewVisibilityHelper.visible(it)
            // The tap notifies onNextAction first and then dismisses the sheet.
            it.configure(text = buttonText.uppercase()) {
                onNextAction?.onNext()
                dismiss()
            }
        }
    }

    private fun setCloseButton() {
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
    }

    private fun setImageHeader(
        binding: RegisterPreparationSheetBinding,
        image: Int,
        imageUrl: String?
    ) {
        // Both a URL and a non-zero resource id are needed, even though only one of them is shown
        // below.
        if (imageUrl == null || image == 0) return
        // An SVG URL is not loaded; the bundled resource is shown in its place, while any other
        // URL loads through Glide.
        if (imageUrl.isSvgUrl()) binding.illustrationIv.setImageResource(image)
        else setImageUrl(binding.illustrationIv, imageUrl)
    }

    private fun setImageUrl(view: ImageView, imageUrl: String) {
        Glide.with(requireContext())
            .load(imageUrl)
            .into(view)
    }

    private fun setTitle(
        binding: RegisterPreparationSheetBinding,
        title: String?
    ) {
        // A null title leaves the layout's default text in place.
        title ?: return

        binding.titleTv.text = title
    }

    private fun setupListDocument() {
        // The document list is fixed in code and does not depend on the arguments.
        val documentList = listOf(
            RegisDocumentItem(
                icon = 2131231526,
                title = "Nomor KTP Kamu"
            ),
            RegisDocumentItem(
                icon = 2131231526,
                title = "Nomor Kartu Keluarga Kamu"
            ),
            RegisDocumentItem(
                icon = 2131231734,
                title = "Nomor PUK"
            )
        )

        binding?.documentListRv?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // requireContext is valid here because this runs from onViewCreated, while the
            // fragment is attached.
            adapter = DocumentListAdapter(requireContext(), documentList)
        }
    }

    companion object {
        private const val IMAGE_HEADER = "imageHeader"
        const val IMAGE_URL = "image_url"
        const val BUTTON_TEXT = "button_text"
        private const val TITLE = "title"

        /**
         * Use this instead of the constructor so that the arguments read in createViews are
         * present; title is the only required input.
         */
        fun create(
            imageHeader: Int? = null,
            imageUrl: String? = null,
            title: String,
            buttonText: String? = null
        ): RegisterPreparationSheet {
            val argument = Bundle().apply {
                // A null imageHeader is stored through PriceFormatter.orZero as an Int, and
                // setImageHeader skips the header whenever the stored value is 0.
                putInt(IMAGE_HEADER, PriceFormatter.orZero(imageHeader))
                putString(IMAGE_URL, imageUrl)
                putString(BUTTON_TEXT, buttonText)
                putString(TITLE, title)
            }

            return RegisterPreparationSheet().apply {
                arguments = argument
            }
        }
    }
}
