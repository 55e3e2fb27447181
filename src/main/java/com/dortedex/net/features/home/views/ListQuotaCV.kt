/*
 * Shows quota packages in one of four states (loading, empty, error or list) by toggling the bound
 * children of ListQuotaBinding. The refresh and buy-package actions are kept in fields through
 * their setters and are read only when the error or empty component is clicked, so they may be set
 * before or after a state method. Every state except loading ends with stopLoading, which stops
 * and hides the loading component.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSnapHelper

import com.dortedex.net.R
import com.dortedex.net.features.home.adapters.QuotaListAdapter
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenStatusResponse

import viewutils.ViewVisibilityHelper.gone
import viewutils.ViewVisibilityHelper.visible

import com.dortedex.net.databinding.ListQuotaBinding

class ListQuotaCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the bound layout to this view as its parent.
     */
    private val binding = ListQuotaBinding.inflate(LayoutInflater.from(context), this)

    private var onRefreshClickListener: (() -> Unit)? = null
    private var onBuyPackageClickListener: (() -> Unit)? = null

    private fun stopLoading() {
        binding.listQuotaLoadingCv.apply {
            stopLoading()
            gone()
        }
    }

    fun setEmptyView() = with(binding) {
        listQuotaRv.gone()
        listQuotaErrorCv.gone()
        listQuotaEmptyCv.run {
            // The field is read at click time, so a later setOnBuyPackageClickListener still takes
            // effect. While it is unset, the click does nothing.
            onComponentListener {
                onBuyPackageClickListener?.invoke()
            }
            visible()
        }
        stopLoading()
    }

    fun setErrorView(
        errorMessage: String? = null,
    ) = with(binding) {
        listQuotaErrorCv.apply {
            setErrorMessage(errorMessage)
            visible()
            onComponentListener {
                onRefreshClickListener?.invoke()
            }
        }
        listQuotaRv.gone()
        listQuotaEmptyCv.gone()
        stopLoading()
    }

    fun setLoadingView() = with(binding) {
        listQuotaLoadingCv.startLoading()
        listQuotaRv.gone()
        listQuotaLoadingCv.visible()
        listQuotaErrorCv.gone()
        listQuotaEmptyCv.gone()
    }

    fun setSuccessQuotaView(
        listItem: List<QuotaPackage>,
        meldeRenStatus: MeldeRenStatusResponse? = null,
        onClickEvent: (() -> Unit)? = null,
        onInfoClickEvent: (() -> Unit)? = null,
    ) = with(binding) {
        // For example, three items format the paket_saat_ini string with "3".
        setTitleView(listItem.size)
        listQuotaRv.apply {
            // A new adapter is built on each call and replaces the old one.
            adapter = QuotaListAdapter(
                context,
                listItem,
                meldeRenStatus,
                onClickEvent,
                onInfoClickEvent,
            )
            visible()
            // A new LinearSnapHelper is attached on every call, and attachToRecyclerView throws
            // IllegalStateException if a fling listener is already set. Clearing the listener left
            // by the previous call's helper lets repeated success calls work.
            onFlingListener = null
            LinearSnapHelper().attachToRecyclerView(this)
        }
        // showAllQuotaTv is made visible only here, and none of the other states hide it.
        showAllQuotaTv.visible()
        listQuotaErrorCv.gone()
        listQuotaEmptyCv.gone()
        stopLoading()
    }

    private fun setTitleView(size: Int) {
        binding.listQuotaTitleTv.text = context.getString(R.string.paket_saat_ini, size.toString())
    }

    fun setOnRefreshClickListener(action: () -> Unit) {
        onRefreshClickListener = action
    }

    fun setOnBuyPackageClickListener(action: () -> Unit) {
        onBuyPackageClickListener = action
    }
}
