/*
 * Shows an entry card that has a shimmer loading state and a loaded state. setLoadingView starts
 * the shimmer and hides successGroup. bind then fills in the title and subtitle, the background
 * image and header tint, the action button and the badge, shows successGroup again and stops the
 * shimmer. A loading cycle is therefore setLoadingView followed by bind.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.enums.Spacing
import com.dortedex.net.features.obneria.enum_.FWStatusEnum
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.FlashWarEntryPointBinding
import app.util2.parseColorOrDefault
import viewutils.ViewVisibilityHelper
import models.FlashWarDialogModel

class FWEntryPointCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent inflates the layout straight into this ConstraintLayout, so the
     * binding's views are its children.
     */
    private val binding = FlashWarEntryPointBinding.inflate(LayoutInflater.from(context), this)

    fun setLoadingView() = with(binding) {
        loadingLayout.startShimmer()
        ViewVisibilityHelper.show(loadingLayout)
        ViewVisibilityHelper.hide(successGroup)
    }

    fun stopLoadingView() = with(binding) {
        loadingLayout.stopShimmer()
        ViewVisibilityHelper.hide(loadingLayout)
    }

    private fun setImageBackgroundView(gradient: String, pictureId: Int) = with(binding) {
        Glide.with(context).load(pictureId).into(backgroundImageIv)
        // The header tint is the gradient string parsed by parseColorOrDefault, so a string that
        // cannot be parsed falls back to that helper's default colour instead of failing the bind.
        ViewCompat.setBackgroundTintList(headerCv, ColorStateList.valueOf(gradient.parseColorOrDefault()))
    }

    private fun setContentView(title: String, subtitle: String) = with(binding) {
        obneRiaTitleTv.text = title
        descriptionTv.text = subtitle
    }

    private fun setButtonView(status: String, fwGetEvent: FlashWarDialogModel?, onClick: () -> Unit) = with(binding) {
        // A null model or a blank buttonText hides the button. The setup below still runs and
        // gives it an empty label.
        buttonBtn.isVisible = fwGetEvent?.buttonText.orEmpty().isNotBlank()

        // status is matched against the status strings of the two enum entries. For example,
        // TICKET_SOLD_OUT.status gives the white secondary style, and any other string, unknown
        // ones included, gives the primary style.
        val buttonType = when (status) {
            FWStatusEnum.WAITING_AFTER_BUY_TICKET.status, FWStatusEnum.TICKET_SOLD_OUT.status -> ButtonType.SECONDARY_ROUNDED_WHITE
            else -> ButtonType.PRIMARY_ROUNDED
        }

        buttonBtn.setup(buttonType, fwGetEvent?.buttonText.orEmpty().uppercase(), size = ButtonSize.MEDIUM) { onClick.invoke() }
    }
    private fun setBadgeView(notificationCounter: String) = with(binding) {
        // An empty or whitespace-only counter hides the badge completely. Any other text is shown
        // as the badge label.
        if (notificationCounter.isBlank()) {
            ViewVisibilityHelper.hide(badgeCv)
        } else {
            ViewVisibilityHelper.show(badgeCv)
            badgeCv.bind(
                formattedDate = notificationCounter,
                textColor = "#007ACC",
                // style resource of the badge text
                textAppearance = 2132082708,
                verticalSpacing = Spacing.x10,
                horizontalSpacing = Spacing.x10
            )
        }
    }

    fun bind(
        status: String,
        background: String,
        formattedDate: String,
        obneRiaDialogModel: FlashWarDialogModel?,
        descriptionEnum: FWStatusEnum,
        onClick: () -> Unit
    ) {
        ViewVisibilityHelper.show(binding.successGroup)

        // Only a null model or a null field falls back to the enum text. A model title of "" is
        // used as is and leaves the title empty.
        val title = obneRiaDialogModel?.title ?: descriptionEnum.title
        val subtitle = obneRiaDialogModel?.subtitle ?: descriptionEnum.subtitle

        setContentView(title, subtitle)
        setImageBackgroundView(background, descriptionEnum.image)
        setButtonView(status, obneRiaDialogModel, onClick)
        // The shimmer is stopped only after the content is set, so the loading layout stays up
        // until the real views are filled.
        stopLoadingView()
        setBadgeView(formattedDate)
    }
}
