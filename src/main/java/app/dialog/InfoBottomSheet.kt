/*
 * Shows a rounded bottom sheet built on ButtonPanelBinding2 with an optional image, title,
 * description, up to two buttons and a back button that dismisses it. create stores every value in
 * the arguments; onViewCreated calls setupViews, which reads them and hands each to one small
 * apply or set method. Each button runs its callback and then dismisses the sheet. binding exists
 * only between onCreateView and onDestroyView, and every access goes through ?., so calls outside
 * that span do nothing.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonPanelBinding2
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.extensions.ValueConverter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewutils.ViewVisibilityHelper as ViewUtils

class InfoBottomSheet : BottomSheetDialogFragment() {

    private var binding: ButtonPanelBinding2? = null

    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonPanelBinding2.inflate(inflater, container, false)
        // The fallback layout is used only if binding is null, and then every binding?. step in
        // setupViews is skipped, leaving that layout unbound.
        return binding?.root
            ?: inflater.inflate(R.layout.dialog_info_button_panel, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view hierarchy, since the fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setPrimaryAction(action: (() -> Unit)?) {
        this.primaryAction = action
    }

    fun setSecondaryAction(action: (() -> Unit)?) {
        this.secondaryAction = action
    }

    private fun setupViews() {
        arguments?.let { args ->
            applyImage(
                imageUrl = args.getString(ARG_IMAGE_URL),
                imageResource = args.getInt(ARG_IMAGE_RESOURCE)
            )
            // A null title or description leaves the view as the layout has it; only a non-null
            // value is written and made visible.
            setTitle(args.getString(ARG_TITLE))
            setDescription(args.getString(ARG_DESCRIPTION))
            updateButtons(
                firstText = args.getString(ARG_BUTTON_TEXT),
                secondText = args.getString(ARG_SECOND_BUTTON_TEXT)
            )
            applyGravity(args.getInt(ARG_GRAVITY))
            setCloseButton()
        }
    }

    private fun setTitle(value: String?) {
        value?.let { title ->
            binding?.titleText?.apply {
                text = title
                visibility = View.VISIBLE
            }
        }
    }

    private fun setDescription(value: String?) {
        value?.let { desc ->
            binding?.subtitleText?.apply {
                text = desc
                visibility = View.VISIBLE
            }
        }
    }

    private fun applyGravity(gravity: Int?) {
        // 0 and Gravity.CENTER leave the layout's own gravity in place, so the default CENTER from
        // create changes nothing; a value such as Gravity.START is applied to both texts.
        if (gravity != null && gravity != 0 && gravity != Gravity.CENTER) {
            binding?.titleText?.gravity = gravity
            binding?.subtitleText?.gravity = gravity
        }
    }

    private fun updateButtons(firstText: String?, secondText: String?) {
        firstText?.let {
            // A null text leaves the button untouched; an empty one hides it but still configures
            // it. The label is shown upper-cased.
            binding?.buttonPrimary?.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding?.buttonPrimary?.configure(text = it.uppercase()) {
                primaryAction?.invoke()
                // The callback runs first and the sheet closes after it, so the callback still
                // sees the fragment attached.
                dismiss()
            }
        }

        secondText?.let {
            binding?.buttonSecondary?.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding?.buttonSecondary?.configure(
                text = it.uppercase(),
                type = ButtonType.SECONDARY_OUTLINE
            ) {
                secondaryAction?.invoke()
                dismiss()
            }
        }
    }

    private fun setCloseButton() {
        binding?.backButton?.setOnClickListener { dismiss() }
    }

    private fun applyImage(imageUrl: String?, imageResource: Int) {
        // With neither a URL nor a resource the image view keeps its layout visibility and nothing
        // is loaded.
        if (imageUrl == null && imageResource == 0) return

        // An empty URL falls back to the drawable resource
        val sourceModel: Any? = if (!imageUrl.isNullOrEmpty()) imageUrl else imageResource

        binding?.iconImage?.apply {
            visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(sourceModel)
                .into(this)
        }
    }

    companion object {
        private const val ARG_IMAGE_URL = "image_url"
        private const val ARG_IMAGE_RESOURCE = "image_resource"
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_BUTTON_TEXT = "button_text"
        private const val ARG_SECOND_BUTTON_TEXT = "second_button_text"
        private const val ARG_GRAVITY = "gravity"

        fun create(
            imageUrl: String? = null,
            imageResource: Int? = null,
            title: String? = null,
            description: String? = null,
            buttonText: String? = null,
            secondButtonText: String? = null,
            gravity: Int? = Gravity.CENTER
        ): InfoBottomSheet {
            val args = Bundle().apply {
                putString(ARG_IMAGE_URL, imageUrl)
                // The nullable inputs are turned into Int here because Bundle.putInt takes a
                // non-null value.
                putInt(ARG_IMAGE_RESOURCE, ValueConverter.toIntValue(imageResource))
                putString(ARG_TITLE, title)
                putString(ARG_DESCRIPTION, description)
                putString(ARG_BUTTON_TEXT, buttonText)
                putString(ARG_SECOND_BUTTON_TEXT, secondButtonText)
                putInt(ARG_GRAVITY, ValueConverter.toIntValue(gravity))
            }
            return InfoBottomSheet().apply { arguments = args }
        }
    }
}
