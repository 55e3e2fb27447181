/*
 * Fills a package summary card whose name, duration, volume and discounted-price lines each hide
 * when given blank text, while the original price shows struck through only when it differs from
 * the discounted one. The getters read back the text and visibility the setters left on the views.
 * The background comes from whichever of the two background setters ran last.
 */
package com.dortedex.net.payment.customviews.detail

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.net.helper.Utils
import com.dortedex.net.databinding.SummaryPackageBinding

class SummaryPackageCV(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = SummaryPackageBinding.inflate(LayoutInflater.from(context), this)

    fun setName(name: String) {
        binding.apply {
            packageNameTv.text = name
            packageNameTv.visibility = if (name.isBlank()) {
                GONE
            } else {
                VISIBLE
            }
        }
    }
    fun setDuration(duration: String) {
        binding.apply {
            packageDurationTv.text = duration
            packageDurationTv.visibility = if (duration.isBlank()) {
                GONE
            } else {
                VISIBLE
            }
        }
    }

    /**
     * Returns the formatted, prefixed text on screen, not the raw value given to setPrice.
     */
    fun getDisc() = binding.packageDiscPriceTv.text.toString()
    fun getName() = binding.packageNameTv.text.toString()
    fun getPrice() = binding.packageRealPriceTv.text.toString()
    fun getPriceVisibility() = binding.packageRealPriceTv.visibility == VISIBLE

    fun setVolume(volume: String) {
        binding.apply {
            packageVolumeTv.text = volume
            packageVolumeTv.visibility = if (volume.isBlank()) {
                GONE
            } else {
                VISIBLE
            }
        }
    }

    /**
     * Both strings are compared raw, before formatting; for example, price "50000" with disc
     * "50000" hides the original price and shows only the discounted one.
     */
    fun setPrice(price: String, disc: String) {
        binding.apply {
            packageRealPriceTv.text = Utils.formatRupiahPrefixed(price)
            binding.packageRealPriceTv.visibility = if (price.isNotBlank() && price != disc) {
                VISIBLE
            } else {
                GONE
            }

            // OR-ing the flag keeps existing paint flags, and repeated calls leave it unchanged.
            binding.packageRealPriceTv.paintFlags = binding.packageRealPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.packageDiscPriceTv.text = Utils.formatRupiahPrefixed(disc)
            binding.packageDiscPriceTv.visibility = if (disc.isBlank()) {
                GONE
            } else {
                VISIBLE
            }
        }
    }

    fun setBgColor(bg: Drawable) {
        binding.apply {
            linearLayoutPackageSummary.background = bg
        }
    }

    /**
     * The argument is used as a resource ID, not a color value.
     */
    fun setColor(color: Int) {
        binding.apply {
            linearLayoutPackageSummary.setBackgroundResource(color)
        }
    }
}
