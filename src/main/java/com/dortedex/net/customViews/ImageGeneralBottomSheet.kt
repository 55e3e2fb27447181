/*
 * Shows a bottom sheet whose content comes entirely from its arguments bundle. newInstance packs
 * the image URL or resource, title, description, button text and gravity into that bundle, and
 * onViewCreated reads them back through bindArguments. Each setter fills and shows its view only
 * when its value is present, and otherwise leaves the view as the layout defines it. The binding
 * exists only between onCreateView and onDestroyView, so every setter goes through it null-safely.
 * buttonAction is a plain property outside the bundle, so it must be set on the instance and is
 * lost if the framework recreates the fragment.
 */
package com.dortedex.net.customViews

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.ImageGeneralBinding
import viewutils.ViewVisibilityHelper

/**
 * Reusable bottom sheet for displaying general information with an image, title, description,
 * and optional action button.
 *
 * Supports image loading from URL or resource, configurable gravity, and optional custom button action.
 *
 * Use [newInstance] to create an instance.
 */
class ImageGeneralBottomSheet : BottomSheetDialogFragment() {

    private var binding: ImageGeneralBinding? = null

    /**
     * Runs before the sheet dismisses when the action button is clicked; null means the click only
     * dismisses.
     */
    var buttonAction: (() -> Unit)? = null

    companion object {
        /**
         * Creates an [ImageGeneralBottomSheet] with the required and optional arguments.
         */
        fun newInstance(
            imageUrl: String? = null,
            imageResId: Int? = null,
            title: String,
            description: String? = null,
            buttonText: String? = null,
            gravity: Int? = Gravity.CENTER
        ): ImageGeneralBottomSheet {
            val args = Bundle().apply {
                putString("image_url", imageUrl)
                // loadImage treats a stored 0 as "no drawable resource".
                putInt("image_resource", PriceFormatter.valueOrZero(imageResId))
                putString("title", title)
                putString("description", description)
                putString("button_text", buttonText)
                // Gravity.NO_GRAVITY (0) and Gravity.CENTER both leave the text views at their
                // layout gravity (see applyGravity).
                putInt("gravity", PriceFormatter.valueOrZero(gravity))
            }

            return ImageGeneralBottomSheet().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because the style has to be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageGeneralBinding.inflate(inflater, container, false)
        return binding?.root ?: inflater.inflate(R.layout.bottom_sheet_image_general, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds none after its view is destroyed; later setter
        // calls become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are bound only once the view exists, because every setter writes through the
        // binding.
        bindArguments()
    }

    private fun bindArguments() {
        arguments?.let { args ->
            loadImage(args.getString("image_url"), args.getInt("image_resource"))
            setTitle(args.getString("title"))
            setDescription(args.getString("description"))
            setButtonText(args.getString("button_text"))
            applyGravity(args.getInt("gravity"))
            // The close button is wired whenever arguments exist, regardless of which optional
            // values were supplied.
            setCloseButton()
        }
    }

    private fun loadImage(imageUrl: String?, imageResId: Int) {
        // With neither a URL nor a resource, the image view keeps its layout visibility; it is
        // shown only when something will be loaded.
        if (imageUrl == null && imageResId == 0) return
        // An empty URL falls back to the drawable resource
        val image: Any = if (imageUrl.isNullOrEmpty()) imageResId else imageUrl
        binding?.image?.apply {
            ViewVisibilityHelper.show(this)
            Glide.with(requireContext())
                .load(image)
                .into(this)
        }
    }

    private fun setTitle(title: String?) {
        // A missing title leaves the title view in its layout state.
        title ?: return
        binding?.title?.apply {
            text = title
            ViewVisibilityHelper.show(this)
        }
    }

    private fun setDescription(description: String?) {
        description ?: return
        binding?.description?.apply {
            text = description
            ViewVisibilityHelper.show(this)
        }
    }

    private fun setButtonText(text: String?) {
        text ?: return
        binding?.button?.apply {
            ViewVisibilityHelper.show(this)
            // The text is upper-cased before display; a click runs buttonAction, if set, and then
            // always dismisses.
            configure(
                text = text.uppercase(),
                onClick = {
                    buttonAction?.invoke()
                    dismiss()
                }
            )
        }
    }

    private fun setCloseButton() {
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
    }

    private fun applyGravity(gravity: Int?) {
        // Only explicit alignments are applied, e.g. Gravity.START goes to both the title and
        // description, while NO_GRAVITY or CENTER changes nothing.
        gravity?.takeIf { it != Gravity.NO_GRAVITY && it != Gravity.CENTER }
            ?.let { safeGravity ->
                binding?.apply {
                    title.gravity = safeGravity
                    description.gravity = safeGravity
                }
            }
    }
}
