/*
 * Shows one selected bundle in detail above a selectable list of bundles, with activate and custom
 * buttons. bind selects the first bundle, wires both buttons and installs a list adapter whose
 * callback swaps the selection. The buttons read the selection only at tap time, so they always
 * act on whatever was chosen last.
 */
package com.dortedex.net.features.byop.recommendation.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.features.byop.recommendation.ui.adapter.PersonaBundleAdapter
import com.dortedex.net.databinding.ByopPersonaBundleMainCvBinding
import byop.ui.ProductsByopRecommendationUIModel

class ByopPersonaBundleMainCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ByopPersonaBundleMainCvBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Both buttons act on this bundle at tap time and do nothing while it is null, which is the
     * case for an empty list.
     */
    private var currentBundle: ProductsByopRecommendationUIModel? = null

    fun bind(
        products: List<ProductsByopRecommendationUIModel>,
        onActivateBtnClick: ((ProductsByopRecommendationUIModel) -> Unit)? = null,
        onCustomBtnClick: ((ProductsByopRecommendationUIModel) -> Unit)? = null
    ) {
        // FIRST LOAD
        invokeFirstLoadData(products)

        // BUTTON
        setOnActivateBtnClick(onActivateBtnClick)

        setOnCustomBtnClick(onCustomBtnClick)

        // RECYCLER VIEW
        binding.bundleRv.adapter = PersonaBundleAdapter(
            context,
            products
        ) { bundle ->
            updatePersonaBundle(bundle)
        }
    }

    private fun invokeFirstLoadData(
        list: List<ProductsByopRecommendationUIModel>
    ) {
        val selectedProduct = list.firstOrNull()
        // An empty list clears the selection but leaves the detail view showing whatever a
        // previous bind drew, and both buttons then ignore taps.
        if (selectedProduct != null) updatePersonaBundle(selectedProduct) else currentBundle = null
    }

    private fun setOnActivateBtnClick(
        onClick: ((ProductsByopRecommendationUIModel) -> Unit)? = null
    ) {
        // A null callback leaves the button tappable but without effect.
        binding.activateBtn.setupButton(
            text = context.getString(R.string.action_activate),
            size = ButtonSize.DEFAULT,
            onClick = {
                currentBundle?.let { bundle ->
                    onClick?.invoke(bundle)
                }
            }
        )
    }

    private fun setOnCustomBtnClick(
        onClick: ((ProductsByopRecommendationUIModel) -> Unit)? = null
    ) {
        binding.customBtn.setupButton(
            type = ButtonType.SECONDARY_OUTLINE,
            text = context.getString(R.string.action_self_custom),
            size = ButtonSize.DEFAULT,
            onClick = {
                currentBundle?.let { bundle ->
                    onClick?.invoke(bundle)
                }
            }
        )
    }

    /**
     * The detail view is redrawn first and the selection updated after, keeping both on the same
     * bundle.
     */
    private fun updatePersonaBundle(bundle: ProductsByopRecommendationUIModel) {
        // CONSTRUCT PRODUCT BUNDLE VIEW
        binding.productCv.bind(bundle)

        // UPDATE CURRENT BUNDLE
        currentBundle = bundle
    }
}
