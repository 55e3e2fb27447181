/*
 * Manages a home section that shows a horizontal sachet list, a loading placeholder or a
 * horizontal error view, along with a limited-offer card and a title. Each state method toggles
 * sibling children looked up by id in the inflated layout. The limited-offer card is shown only by
 * setForeverOnlineLimitedOfferView and hidden only by setLoadingView, so the error and list states
 * leave it as it was. onDestroy stops the animation that setLoadingView starts.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R
import com.dortedex.net.customViews.CustomErrorViewHorizontal
import com.dortedex.net.features.home.adapters.SachetAdapter
import com.dortedex.net.ui.homePage.buyPackage.models.Category
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.buyPackage.models.Product

import app.dynamic.ResponseConfigViewLimitedPromo as AdditionalBanner

import viewutils.ViewVisibilityHelper.gone
import viewutils.ViewVisibilityHelper.visible

import pl.droidsonroids.gif.GifImageView

class ForeverOnlineHomeCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cv_forever_online_home, this, true)
    }

    /**
     * Null title, message and button text become empty strings, while image is passed on as is,
     * null included. The list, the loading view and bestMatchBtn are hidden, but the limited-offer
     * card keeps its current visibility.
     */
    fun setErrorView(
        title: String? = null,
        message: String? = null,
        buttonTitle: String? = null,
        image: Int? = null,
        onActionClick: (() -> Unit)? = null
    ) {
        findViewById<RecyclerView>(R.id.foreverOnlineRv)?.gone()
        findViewById<ForeverOnlineHomeLoadingCV>(R.id.loadingCv)?.gone()
        findViewById<CustomErrorViewHorizontal>(R.id.errorCv)?.apply {
            setErrorTitle(title.orEmpty())
            setErrorMessage(message.orEmpty())
            setErrorImage(image)
            setButton(buttonTitle.orEmpty()) {
                onActionClick?.invoke()
            }
            visible()
        }
        findViewById<GifImageView>(R.id.bestMatchBtn)?.gone()
    }

    fun setForeverOnlineLimitedOfferView(
        category: Category,
        data: AdditionalBanner,
        onClickEvent: ((item: Package, position: Int) -> Unit)?
    ) {
        // The declared non-null type requires the layout to contain limitedOfferCV, and a missing
        // view throws here.
        val limitedOfferCV: ForeverOnlineLimitedOfferCV =
            findViewById(R.id.limitedOfferCV)
        // An empty package list never makes the card visible, but the card still receives the
        // data. A card already shown by an earlier call stays shown.
        if (category.packages.isNotEmpty()) {
            limitedOfferCV.visible()
        }
        limitedOfferCV.setSuccessView(
            category,
            data,
            onClickEvent
        )
    }

    fun setForeverOnlineSachetsView(
        sachetProduct: List<Product>,
        disabledBottomPadding: Boolean,
        onItemClick: ((item: Product, position: Int) -> Unit)?
    ) {
        findViewById<RecyclerView>(R.id.foreverOnlineRv).let { rv ->
            rv.visible()

            // A new layout manager and adapter are created on every call and replace the previous
            // ones.
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)

            rv.adapter =
                SachetAdapter(
                    rv.context,
                    sachetProduct
                ).apply {
                    // SachetAdapter reports the position first and the item second, and this
                    // lambda swaps them into the item-then-position order of onItemClick.
                    setOnItemClickListener { position, item ->
                        onItemClick?.invoke(item, position)
                    }
                }

            // Padding is only ever cleared here, never restored. A later call with false therefore
            // keeps the zero padding that an earlier true call set.
            if (disabledBottomPadding) {
                rv.setPadding(0, 0, 0, 0)
            }
        }
        findViewById<ForeverOnlineHomeLoadingCV>(R.id.loadingCv)?.gone()
        findViewById<CustomErrorViewHorizontal>(R.id.errorCv)?.gone()
    }

    fun setLoadingView() {
        findViewById<RecyclerView>(R.id.foreverOnlineRv)?.gone()
        findViewById<ForeverOnlineLimitedOfferCV>(R.id.limitedOfferCV)?.gone()
        findViewById<ForeverOnlineHomeLoadingCV>(R.id.loadingCv)?.apply {
            visible()
            startLoading()
        }
        findViewById<CustomErrorViewHorizontal>(R.id.errorCv)?.gone()
    }

    /**
     * This only stops the animation and leaves the loading view's visibility unchanged.
     */
    fun onDestroy() {
        findViewById<ForeverOnlineHomeLoadingCV>(R.id.loadingCv)?.stopLoading()
    }

    fun setForeverOnlineTitleView(sectionTitle: String) {
        findViewById<AppCompatTextView>(R.id.tvTitleForeverOnline)?.text = sectionTitle
    }
}
