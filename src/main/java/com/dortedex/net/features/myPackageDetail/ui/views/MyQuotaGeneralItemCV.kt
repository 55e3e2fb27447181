/*
 * Draws one quota line: a name, the remaining amount, optional notes and a progress bar whose two
 * layers are tinted from color strings. bind fills the texts and then hands the progress values to
 * setProgressBar.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.dortedex.net.databinding.MyQuotaGeneralItemBinding
import app.util2.parseColorOrDefault

class MyQuotaGeneralItemCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this view as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding: MyQuotaGeneralItemBinding =
        MyQuotaGeneralItemBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        name: String,
        unlimited: Boolean,
        remainingText: String,
        notes: String,
        progressColor: String,
        backgroundProgressColor: String,
        percent: Int,
    ) {
        binding.run {
            setProgressBar(
                percent = percent,
                unlimited = unlimited,
                progressColor = progressColor,
                backgroundProgressColor = backgroundProgressColor
            )
            nameTv.text = name
            // An unlimited quota shows the "unlimited" string and ignores remainingText.
            remainingTv.text = if (unlimited) context.getString(R.string.unlimited) else remainingText

            noteTv.run {
                text = notes
                // The note text and its icon are shown or hidden together, both based on whether
                // notes is blank.
                isVisible = notes.isNotBlank()
            }
            noteIv.isVisible = notes.isNotBlank()
        }
    }

    private fun setProgressBar(
        percent: Int,
        unlimited: Boolean,
        progressColor: String,
        backgroundProgressColor: String
    ) {
        try {
            binding.run {
                // An unlimited quota always fills the bar. Otherwise percent is used as given: 40
                // shows 40, while unlimited shows 100 whatever percent is.
                progressBar.progress = if (unlimited) 100 else percent

                // Tinting only happens when the progress drawable is a LayerDrawable. Any other
                // drawable leaves the progress value set but the colors unchanged.
                val progressBarDrawable = progressBar.progressDrawable as? LayerDrawable

                // SRC_IN keeps each layer's shape but replaces its pixels with the parsed color.
                progressBarDrawable?.findDrawableByLayerId(android.R.id.progress)?.colorFilter =
                    PorterDuffColorFilter(progressColor.parseColorOrDefault(), PorterDuff.Mode.SRC_IN)

                progressBarDrawable?.findDrawableByLayerId(android.R.id.background)?.colorFilter =
                    PorterDuffColorFilter(backgroundProgressColor.parseColorOrDefault(), PorterDuff.Mode.SRC_IN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
