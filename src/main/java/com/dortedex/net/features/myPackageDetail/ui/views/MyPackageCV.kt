/*
 * Shows a list of quota packages in one of four exclusive states: the list, an empty placeholder
 * with a buy button, an error panel with a retry button, or a shimmer loading placeholder. bind
 * picks the list or empty state from the data, while the host calls setErrorState and
 * setLoadingState directly. Each state shows its own child and hides the other three, and every
 * state except loading also stops the shimmer. Click callbacks from the adapter and child views
 * are routed to listener fields set by the host, and those fields are read only when a click
 * happens.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.customViews.CustomErrorView
import com.dortedex.net.features.myPackageDetail.models.PlayPause
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.features.myPackageDetail.ui.adapter.MyQuotaAdapter
import com.dortedex.net.databinding.ViewMyPackageBinding

class MyPackageCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     *   Listener
     */
    private var onDetailListener: ((mobile: Int) -> Unit)? = null
    private var onPlayPauseListener: ((playPause: PlayPause, productName: String) -> Unit)? = null
    private var onInformationListener: ((productName: String) -> Unit)? = null
    private var onBuyListener: (() -> Unit)? = null
    /**
     * Inflates the layout into this view, so the four state children become direct content of the
     * view.
     */
    private val binding = ViewMyPackageBinding.inflate(LayoutInflater.from(context), this)
    fun bind(myQuotaData: List<QuotaPackage>) {
        // A list with zero packages gets the buy prompt instead of an empty RecyclerView; one or
        // more packages show the list.
        if (myQuotaData.isNotEmpty()) setSuccessState(myQuotaData)
        else setEmptyState()
    }

    private fun setEmptyState() = with(binding) {
        myPackageEmptyCv.apply {
            ViewVisibilityHelper.show(this)
            // The click lambda reads onBuyListener when clicked, so a buy listener set after this
            // state is shown still receives clicks.
            setOnBtnClickListener(context.getString(R.string.lbl_button_by_package)) {
                onBuyListener?.invoke()
            }
        }
        ViewVisibilityHelper.hide(listPackageRv)
        ViewVisibilityHelper.hide(errorCv)
        ViewVisibilityHelper.hide(loadingCv)
        // Stops the shimmer animation, which would otherwise keep running on the hidden loading
        // view.
        loadingCv.stopLoading()
    }

    private fun setSuccessState(list: List<QuotaPackage>) = with(binding) {
        // Each bind builds a new adapter over the given list and wires its listeners again,
        // replacing any previous adapter.
        val adapter = MyQuotaAdapter(
            listPackageRv.context, list
        )
        listPackageRv.apply {
            ViewVisibilityHelper.show(this)
            layoutManager = LinearLayoutManager(context)
            adapter.apply {
                // Forwards adapter clicks to the host's current listener, which may be null, in
                // which case the click is dropped.
                setOnDetailClickListener {
                    onDetailListener?.invoke(it)
                }
                setOnUpdatePlayPauseListener { playPause, productName ->
                    onPlayPauseListener?.invoke(playPause, productName)
                }
                setOnInformationListener {
                    onInformationListener?.invoke(it)
                }
            }
            this.adapter = adapter
        }
        ViewVisibilityHelper.hide(myPackageEmptyCv)
        ViewVisibilityHelper.hide(errorCv)
        ViewVisibilityHelper.hide(loadingCv)
        loadingCv.stopLoading()
    }

    /**
     * Called by the host rather than from bind, and it replaces whatever state was shown.
     */
    fun setErrorState(message: String, onReload: () -> Unit) = with(binding) {
        errorCv.apply {
            ViewVisibilityHelper.show(this)
            setErrorTitle(context.getString(R.string.title_error_my_quota))
            setButton(context.getString(R.string.cobalagi)) {
                // Hides the error panel before calling onReload, which leaves all four children
                // hidden until the host sets another state.
                ViewVisibilityHelper.hide(this)
                onReload()
            }
            setErrorMessage(message)
            setErrorImage(R.drawable.ic_error_request_internet)
            setErrorColors(R.color.red_fb5039)
        }
        ViewVisibilityHelper.hide(listPackageRv)
        ViewVisibilityHelper.hide(myPackageEmptyCv)
        ViewVisibilityHelper.hide(loadingCv)
        loadingCv.stopLoading()
    }

    fun setLoadingState() = with(binding) {
        ViewVisibilityHelper.hide(listPackageRv)
        ViewVisibilityHelper.hide(myPackageEmptyCv)
        ViewVisibilityHelper.hide(errorCv)
        ViewVisibilityHelper.show(loadingCv)
        // The shimmer is started after the view is made visible and keeps running until a later
        // state calls stopLoading.
        loadingCv.startLoading()
    }

    /**
     * The setters only store the lambda, so they can be called before or after bind.
     */
    fun setOnDetailListener(action: (mobile: Int) -> Unit) {
        onDetailListener = action
    }

    fun setOnInformationListener(action: (productName: String) -> Unit) {
        onInformationListener = action
    }

    fun setOnPlayPauseListener(action: (playPause: PlayPause, productName: String) -> Unit) {
        onPlayPauseListener = action
    }

    fun setOnBuyListener(action: () -> Unit) {
        onBuyListener = action
    }
}
