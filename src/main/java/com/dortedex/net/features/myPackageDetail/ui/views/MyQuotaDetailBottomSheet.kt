/*
 * Shows one quota package in an expanded bottom sheet, built from a QuotaPackage that newInstance
 * stores in the arguments and onViewCreated reads back. Each set...UI step fills one region of the
 * layout from that package: the header, the parent quota row, the benefit list, status and warning
 * alerts, and the footer buttons. Callers register click callbacks through the public setters, and
 * every button dismisses the sheet. MyQuotaGeneralItemCV draws a single quota row with a tinted
 * progress bar, and MyQuotaParentItemCV wraps one such row under a title.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.enums.LabelType
import com.dortedex.core.enums.Spacing
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter.orFalse
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.features.myPackageDetail.models.Benefit
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.features.myPackageDetail.models.QuotaParentModel
import com.dortedex.net.features.myPackageDetail.models.Warning
import com.dortedex.net.features.myPackageDetail.ui.adapter.BenefitAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.BottomSheetMyQuotaDetailBinding
import viewutils.ViewVisibilityHelper.gone
import viewutils.ViewVisibilityHelper.visible

class MyQuotaDetailBottomSheet : BottomSheetDialogFragment() {
    /**
     * The binding is the view that onCreateView returns, so no view is inflated anywhere else.
     */
    private val binding: BottomSheetMyQuotaDetailBinding by viewBinding()
    /**
     * Holds the benefits shown in the list; the adapter receives this same list object.
     */
    private val listDetail = arrayListOf<Benefit>()

    /**
     * Held only in fields and not in the arguments, so a fragment that the system recreates has
     * these set to null, and its buttons then only dismiss.
     */
    private var onNegativeClickListener: (() -> Unit)? = null
    private var onPositiveClickListener: (() -> Unit)? = null
    private var onAutoRepurchaseClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetQuotaDetailDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the sheet fully expanded instead of at its peeking height.
        setStateExpanded()

        // If the arguments are missing or hold no package, no region is filled and the layout
        // stays as it was inflated.
        arguments?.getParcelable<QuotaPackage>(EXTRAS_QUOTA)?.run {
            setParentUI(parent)
            setListPackageUI(benefits)
            setAlertPlayPauseUI(this)
            setGeneralUI(expired, name, icon, maskingName)
            setAutoRepurchaseUI(autoRepurchase.isActive.orFalse())
            setButtonFooterUI(packageType)
            setWarningUI(warning)
        }
    }

    private fun setStateExpanded() {
        // If the dialog is not a BottomSheetDialog, the cast yields null and the state is left
        // unchanged.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val bottomSheetBehavior = bottomSheetDialog?.behavior
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setAlertPlayPauseUI(data: QuotaPackage) {
        // When playPause is null the label is not touched and keeps the visibility it has in the
        // layout.
        data.playPause?.run {
            binding.playPauseLabel.run {
                visible()
                // The same flag picks both the text and the label type: "on" with SUCCESS,
                // "paused" with ERROR.
                val status = if (playStatus) {
                    context.getString(R.string.quota_status_on)
                } else {
                    context.getString(R.string.quota_status_paused)
                }
                setLabel(status, if (playStatus) LabelType.SUCCESS else LabelType.ERROR)
            }
        }
    }

    private fun setAutoRepurchaseUI(autoRepurchaseActive: Boolean) {
        // When auto-repurchase is inactive, its layout is not made visible and no click handler is
        // attached.
        if (!autoRepurchaseActive) return

        binding.run {
            autorepurchaseLayout.visible()
            autorepurchaseButton.setOnClickListener {
                onAutoRepurchaseClickListener?.invoke()
                dismiss()
            }
        }
    }

    private fun setButtonFooterUI(packageType: String) {
        // Each type chooses which button texts to pass. TYPE_XL_SATU_ORGANIZER, TYPE_BONUS_AKRAB
        // and any unknown type fall through to the no-argument call, which hides both buttons.
        when (packageType) {
            TYPE_AKRAB -> setButtonUI(
                negativeButton = getString(R.string.action_quit_akrab)
            )

            TYPE_GENERAL -> setButtonUI(
                negativeButton = getString(R.string.action_delete_package),
                positiveButton = getString(R.string.lbl_btn_buy_quota_again)
            )

            TYPE_XL_SATU_MEMBER -> setButtonUI(
                negativeButton = getString(R.string.action_quit_xl_satu),
            )

            else -> setButtonUI()
        }
    }

    /**
     * A blank text hides its button, but setup still runs, so a hidden button keeps a click
     * handler.
     */
    private fun setButtonUI(negativeButton: String = "", positiveButton: String = "") {
        binding.run {
            negativeBtn.run {
                isVisible = negativeButton.isNotBlank()
                setup(
                    type = ButtonType.WHITE_OUTLINE,
                    text = negativeButton.uppercase(),
                    size = ButtonSize.MEDIUM,
                    onClick = {
                        dismiss()
                        onNegativeClickListener?.invoke()
                    }
                )
            }

            positiveBtn.run {
                isVisible = positiveButton.isNotBlank()
                setup(
                    type = ButtonType.PRIMARY_ROUNDED,
                    text = positiveButton.uppercase(),
                    size = ButtonSize.MEDIUM,
                    onClick = {
                        onPositiveClickListener?.invoke()
                        dismiss()
                    }
                )
            }
        }
    }

    private fun setParentUI(data: QuotaParentModel?) {
        binding.parentItem.run {
            // With no parent model, the row is hidden and bind is never called.
            if (data == null) {
                gone()
                return
            }
            bind(
                name = if (data.subtitle.isBlank()) data.name else data.subtitle,
                unlimited = false,
                remainingText = data.remainingText,
                notes = data.notes,
                progressColor = data.progressColor,
                backgroundProgressColor = data.backgroundProgressColor,
                percent = data.percent,
                title = data.title,
            )
            visible()
        }
    }

    private fun setListPackageUI(list: List<Benefit>) {
        binding.benefitRv.run {
            // Clearing first means that a repeated call replaces the items instead of appending to
            // them.
            listDetail.clear()
            listDetail.addAll(list)
            adapter = BenefitAdapter(context, listDetail)
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun setGeneralUI(expired: String, name: String, icon: String, maskingName: String) {
        binding.run {
            // Removes the valid-until label wherever it occurs, ignoring case, then trims. If
            // expired is that label, a space and then X, only X is shown.
            expiredTv.text = expired.replace(getString(R.string.lbl_valid_until), "", true).trim()
            packageNameTv.text = name

            maskingNameTv.run {
                text = maskingName
                isVisible = maskingName.isNotBlank()
            }

            // The same placeholder drawable is shown while the icon loads and again if loading
            // fails.
            Glide.with(requireContext())
                .load(icon)
                .placeholder(R.drawable.img_placeholder_square_rounded)
                .error(R.drawable.img_placeholder_square_rounded)
                .into(iconIv)

            closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setWarningUI(data: Warning) {
        binding.run {
            // A blank warning text returns before the alert is touched, so it keeps its layout
            // visibility.
            if (data.text.isBlank()) return

            warningAlert.run {
                visible()
                setCustomAlert(
                    text = data.text,
                    backgroundColor = data.backgroundColor,
                    textColor = data.textColor,
                    paddingVertical = Spacing.x10.value
                )
            }
        }
    }

    fun setOnNegativeClickListener(action: () -> Unit) {
        onNegativeClickListener = action
    }

    fun setOnPositiveClickListener(action: () -> Unit) {
        onPositiveClickListener = action
    }

    fun setOnAutoRepurchaseClickListener(action: () -> Unit) {
        onAutoRepurchaseClickListener = action
    }

    companion object {
        const val TYPE_GENERAL: String = "general"
        const val TYPE_AKRAB: String = "akrab"
        const val TYPE_XL_SATU_ORGANIZER: String = "xl_satu_organizer"
        const val TYPE_XL_SATU_MEMBER: String = "xl_satu_member"
        const val TYPE_BONUS_AKRAB: String = "bonus_akrab"

        private const val EXTRAS_QUOTA: String = "extras_quota"

        /**
         * The package travels as a Parcelable argument, so it is saved with the fragment's
         * arguments.
         */
        fun newInstance(quota: QuotaPackage): MyQuotaDetailBottomSheet {
            val args = Bundle().apply {
                putParcelable(EXTRAS_QUOTA, quota)
            }

            return MyQuotaDetailBottomSheet().apply {
                arguments = args
            }
        }
    }
}
