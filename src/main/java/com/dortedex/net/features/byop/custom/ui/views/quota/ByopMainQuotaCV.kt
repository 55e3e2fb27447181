/*
 * Switches a quota panel between loading, content, error and locked states, and shows a footer for
 * the chosen quota. setLoading hides everything and starts the shimmer. bind installs a fresh
 * adapter over the given list, reveals the content and stops the shimmer. setError fills and shows
 * the error view instead, and resetMainQuotaView shows the content with the lock over it and hides
 * the footer. Of these methods, only setLoading hides the error view again.
 */
package com.dortedex.net.features.byop.custom.ui.views.quota

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.ByopMainQuotaBinding
import com.dortedex.net.R
import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel
import com.dortedex.net.features.byop.custom.ui.adapter.ByopQuotaAdapter
import viewutils.ViewVisibilityHelper.responseHidden
import viewutils.ViewVisibilityHelper.responseShow

class ByopMainQuotaCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = ByopMainQuotaBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setFooterView(data: ByopQuotaModel) {
        binding.mainQuotaFooterCv.apply {
            // Ribbons do not count here: the footer appears only when bonus or detail items exist,
            // yet ribbons are still passed on to it.
            visibility = if (!data.bonusProduct.isNullOrEmpty() || !data.detailProduct.isNullOrEmpty()) {
                VISIBLE
            } else GONE
            setRibbonInformation(data.ribbons)
            setAdditionalInformation(data.detailProduct)
            setBonusInformation(data.bonusProduct)
        }
    }

    private fun stopLoading() = binding.run {
        loadingCv.apply {
            // Resolves to the loading view's own stopLoading, since loadingCv is the innermost
            // receiver, so this stops the shimmer rather than recursing.
            stopLoading()
            responseHidden()
        }
    }

    fun bind(
        quota: List<ByopQuotaModel>,
        onSelected: ((data: ByopQuotaModel) -> Unit)? = null,
    ) {
        binding.run {
            quotaRecycler.apply {
                // Each bind replaces the adapter, so the previous list and its click callback are
                // dropped.
                adapter = ByopQuotaAdapter(
                    context = context,
                    data = quota,
                    onItemClicked = { selectedQuota ->
                        setFooterView(selectedQuota)
                        onSelected?.invoke(selectedQuota)
                    },
                )
                // With no animator, item changes after a selection redraw at once, without
                // RecyclerView's default change animation.
                itemAnimator = null
            }

            lockedView.responseHidden()
            mainCl.responseShow()
            stopLoading()
        }
    }

    fun resetMainQuotaView() {
        binding.run {
            mainCl.responseShow()
            lockedView.responseShow()
            mainQuotaFooterCv.responseHidden()
            stopLoading()
        }
    }

    fun setError(message: String, onRefresh: () -> Unit) {
        binding.errorCv.apply {
            setErrorImage(R.drawable.img_error)
            setErrorTitle(context.getString(R.string.message_general_title_error))
            setErrorMessage(message)
            setButton(context.getString(R.string.cobalagi)) { onRefresh.invoke() }
            responseShow()
        }
        stopLoading()

        binding.mainCl.responseHidden()
        binding.mainQuotaFooterCv.responseHidden()
    }

    fun setLoading() {
        binding.apply {
            mainQuotaFooterCv.responseHidden()
            mainCl.responseHidden()
            errorCv.responseHidden()
            lockedView.responseHidden()
            loadingCv.startLoading()
            loadingCv.responseShow()
        }
    }
}
