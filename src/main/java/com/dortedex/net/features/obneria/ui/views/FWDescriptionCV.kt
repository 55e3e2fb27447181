/*
 * Constraint layout that shows a status description and a two-step progress view. bind resolves a
 * status enum from the model's status and uses it as a fallback for title and subtitle and as the
 * image source. setProgressCv maps a status to progress styling and builds the two steps handed to
 * progressCv. setBackgroundView only recolors the background.
 */
package com.dortedex.net.features.obneria.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.features.obneria.enum_.FWStatusEnum
import com.dortedex.net.features.obneria.helpers.ObneRiaHelper
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.FwDescriptionBinding
import models.FWProgressStepModel
import models.FlashWarDialogModel
import app.obneria.model.ObneRiaStep
import app.util2.parseColorOrDefault

class FWDescriptionCV @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {
    private val binding: FwDescriptionBinding = FwDescriptionBinding.inflate(
        LayoutInflater.from(context), this,
    )

    private fun setDescriptionImageView(image: Int) {
        // While the image loads, the WAITING_AFTER_BUY_TICKET image is shown as a placeholder.
        Glide.with(context)
            .load(image)
            .placeholder(FWStatusEnum.WAITING_AFTER_BUY_TICKET.image)
            .into(binding.imageView)
    }

    private fun setTitleView(title: String?) {
        binding.titleView.text = title
    }

    private fun setSubtitleView(subtitle: String?) {
        binding.subtitleView.text = subtitle
    }

    fun bind(model: FlashWarDialogModel?) {
        // A null model or null status is looked up as an empty string.
        ObneRiaHelper.getFWDescriptionEnumByStatus(model?.status ?: "").also { statusEnum ->
            setTitleView(model?.title ?: statusEnum?.title ?: "")
            setSubtitleView(model?.subtitle ?: statusEnum?.subtitle ?: "")
            // With no matching enum the image is not set, so the image view keeps whatever it
            // showed before.
            statusEnum?.also { setDescriptionImageView(it.image) }
        }
    }

    fun setBackgroundView(backgroundColor: String) {
        binding.backgroundView.setBackgroundColor(backgroundColor.parseColorOrDefault())
    }

    fun setProgressCv(
        stepTitle: String,
        status: String,
        waitingDateFormatted: String,
        warDateFormatted: String,
        firstPremiumInfo: ObneRiaStep?,
        secondPremiumInfo: ObneRiaStep?,
    ) {
        // The result is used without null checks, and both steps take their icons and date colors
        // from it.
        val fwProgressEnum = ObneRiaHelper.getFWProgressEnumByStatus(status)
        val steps = mutableListOf<FWProgressStepModel>().apply {
            add(
                FWProgressStepModel(
                    iconProgress = fwProgressEnum.firstIcon,
                    progressBar = fwProgressEnum.progressBar,
                    title = firstPremiumInfo?.name ?: "",
                    description = firstPremiumInfo?.description ?: "",
                    formattedDate = waitingDateFormatted,
                    dateBackgroundColor = fwProgressEnum.firstDateBackground,
                    dateTextColor = fwProgressEnum.firstTextColor,
                )
            )
            // Unlike the first step, the second gets no progressBar argument; missing premium info
            // gives it an empty name and description.
            add(
                FWProgressStepModel(
                    iconProgress = fwProgressEnum.secondIcon,
                    title = secondPremiumInfo?.name ?: "",
                    description = secondPremiumInfo?.description ?: "",
                    formattedDate = warDateFormatted,
                    dateBackgroundColor = fwProgressEnum.secondDateBackground,
                    dateTextColor = fwProgressEnum.secondTextColor,
                )
            )
        }
        binding.progressCv.bind(title = stepTitle, progressData = steps)
    }
}
