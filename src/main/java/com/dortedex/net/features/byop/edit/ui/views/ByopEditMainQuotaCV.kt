/*
 * Shows one quota as a card, with its formatted volume in a text view and an info block below it.
 * The ribbons, detail and bonus are always passed to that block. The block is shown only when the
 * detail or the bonus has content.
 */
package com.dortedex.net.features.byop.edit.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel
import com.dortedex.net.databinding.ByopEditMainQuotaBinding

/**
 * [ByopEditMainQuotaCV] - UI card for a single ByopQuotaModel
  */
class ByopEditMainQuotaCV
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val binding =
            ByopEditMainQuotaBinding
                .inflate(
                    LayoutInflater.from(context),
                    this,
                    true,
                )

        fun setMainQuota(quota: ByopQuotaModel) {
            with(binding) {
                tvMainQuota.text = quota.formattedVolume
                viewInfoTiket.apply {
                    // A null or empty value counts as no info. For example, an empty bonus with a
                    // null detail hides the block with GONE, so it takes no space.
                    val hasInfo =
                        quota.bonusProduct.isNullOrEmpty() == false ||
                            quota.detailProduct.isNullOrEmpty() == false
                    visibility = if (hasInfo) VISIBLE else GONE

                    setRibbonInformation(quota.ribbons)
                    setAdditionalInformation(quota.detailProduct)
                    setBonusInformation(quota.bonusProduct)
                }
            }
        }
    }
