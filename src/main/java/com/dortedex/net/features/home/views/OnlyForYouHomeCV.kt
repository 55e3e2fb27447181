/*
 * A home-screen section that switches between loading, error and horizontal product-list states,
 * and marks one "best match" product with a button that scrolls to it. setSuccessView first picks
 * the best match, by offer id and then by balance, and stores its index in shared fields. It then
 * hands the product to ProductAdapter, whose visible-range callback shows or hides the button. The
 * error and loading states hide the list and the button, and onDestroy stops the loading
 * animation.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.customViews.CustomErrorViewHorizontal
import com.dortedex.net.customViews.CustomTitleWithActionView
import com.dortedex.net.features.home.adapters.ProductAdapter
import app.home.banner.JustForYouProduct as Product
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import pl.droidsonroids.gif.GifImageView

class OnlyForYouHomeCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * -1 means no best match. The button's click listener and isBestMatchButtonVisible both read
     * this value.
     */
    private var bestMatchPosition = -1
    private var bestMatchPackage: Product? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.cv_only_for_you_home, this, true)
    }

    /**
     * Sorting with this puts the most expensive product first, so the first eligible product is
     * the priciest one the balance covers.
     */
    private class PriceDescendingComparator: Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int {
            return compareValues(o2.discountedOrOriginalPrice, o1.discountedOrOriginalPrice)
        }
    }

    private class PriceAscendingComparator: Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int {
            return compareValues(o1.discountedOrOriginalPrice, o2.discountedOrOriginalPrice)
        }
    }

    // Prefers the most expensive product the balance covers, otherwise the cheapest one above it.
    private fun getEligiblePackageByBalance(userBalance: Int, productList: List<Product>): Product? {
        // A balance of zero or less leaves this list empty, and zero-priced products are skipped
        // in both lists. Example: balance 50 with prices 20, 40, 70 and 90 picks 40. With a
        // balance of 10, nothing is eligible and the cheapest idle product, 20, is picked.
        val eligibleProducts = productList.filter { it.discountedOrOriginalPrice <= userBalance && userBalance > 0 && it.discountedOrOriginalPrice > 0 }.sortedWith(
            PriceDescendingComparator()
        )

        val idleProducts = productList.filter { it.discountedOrOriginalPrice > userBalance && it.discountedOrOriginalPrice > 0 }.sortedWith(
            PriceAscendingComparator()
        )

        return eligibleProducts.firstOrNull() ?: idleProducts.firstOrNull()
    }

    private fun getEligiblePackageByOfferId(offerIds: ArrayList<String>, productList: List<Product>): Product? {
        if (offerIds.isEmpty()) return null
        val productIds = productList.map { it.id }
        // intersect keeps the order of productIds, so the first product in list order whose id is
        // in offerIds wins, whatever the order of offerIds.
        val eligibleProductIds = productIds.intersect(offerIds).firstOrNull() ?: return null
        return productList.firstOrNull { it.id == eligibleProductIds }
    }

    private fun setUpBestMatchPackage(offerIds: ArrayList<String>, userBalance: Int, productList: List<Product>) {
        // A matching offer id takes precedence, and the balance rule runs only when no id matches.
        val product = this.getEligiblePackageByOfferId(offerIds, productList) ?: this.getEligiblePackageByBalance(userBalance, productList)
        this.bestMatchPackage = product
        this.bestMatchPosition = if (product == null) -1 else  productList.indexOf(product)
        // The listener reads bestMatchPosition when clicked, so a later setSuccessView call
        // changes where it scrolls.
        findViewById<GifImageView>(ViewIds.bestMatchBtn).setOnClickListener {
            findViewById<RecyclerView>(ViewIds.listRv).scrollToPosition(this.bestMatchPosition)
        }
        findViewById<GifImageView>(ViewIds.bestMatchBtn).visibility = if (this.bestMatchPosition > -1) View.VISIBLE else View.GONE
    }

    fun setErrorView(
        title: String? = null,
        message: String? = null,
        action: String? = null,
        icon: Int? = null,
        onClickButton: (() -> Unit)? = null
    ) {
        findViewById<RecyclerView>(R.id.listRv)?.hide()
        findViewById<OnlyForYouHomeLoadingCV>(R.id.loadingCv)?.hide()
        findViewById<CustomErrorViewHorizontal>(R.id.errorCv).apply {
            this?.setErrorTitle(title.orEmpty())
            this?.setErrorMessage(message.orEmpty())
            this?.setErrorImage(icon)
            this?.setButton(action.orEmpty()) {
                onClickButton?.invoke()
            }
            this?.show()
        }
        // The button is hidden along with the list, so it cannot scroll a list the user can't see.
        findViewById<GifImageView>(R.id.bestMatchBtn).hide()
    }

    fun setLoadingView() {
        findViewById<RecyclerView>(R.id.listRv)?.hide()
        findViewById<OnlyForYouHomeLoadingCV>(R.id.loadingCv)?.apply {
            show()
            startLoading()
        }
        findViewById<GifImageView>(R.id.bestMatchBtn).hide()
        findViewById<CustomErrorViewHorizontal>(R.id.errorCv)?.hide()
    }

    fun setSuccessView(
        userBalance: Int,
        productList: List<Product>,
        offerIds: ArrayList<String>,
        onClickPackage: ((product: Product, isHotDeals: Boolean, position: Int) -> Unit)? = null
    ) {
        // This must run before the adapter is built, because the adapter receives
        // bestMatchPackage.
        this.setUpBestMatchPackage(offerIds, userBalance, productList)
        // The adapter reports the first and last visible positions while scrolling. The button
        // stays visible only while the best match is off-screen.
        val adapter = ProductAdapter(
            context = context,
            productList = productList,
            onListPositionChanged = { startPosition, endPosition ->
                findViewById<GifImageView>(R.id.bestMatchBtn)?.visibility =
                    if (isBestMatchButtonVisible(startPosition, endPosition, productList.size)) VISIBLE else GONE
            },
            onClickPackage = { product, isHotDeals, position ->
                onClickPackage?.invoke(product, isHotDeals, position)
            },
            bestMatchPackage = this.bestMatchPackage
        )

        findViewById<OnlyForYouHomeLoadingCV>(R.id.loadingCv)?.hide()
        findViewById<RecyclerView>(R.id.listRv)?.apply {
            show()
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        findViewById<CustomErrorViewHorizontal>(R.id.errorCv)?.hide()
    }

    fun setTitle(
        title: String,
        action: String?,
        onClickAction: (() -> Unit)? = null
    ) {
        findViewById<CustomTitleWithActionView>(R.id.titleCv)?.apply {
            setTitle(title)
            // A null action is passed on as an empty string.
            setAction(action.orEmpty()) {
                onClickAction?.invoke()
            }
        }
    }

    private fun isBestMatchButtonVisible(startPosition: Int, endPosition: Int, totalItemCount: Int): Boolean {
        // The button also hides once the last item is visible. Example with 10 items and the best
        // match at 8: a visible range of 2..5 gives true. A range of 6..9 gives false, because 8
        // is inside it and 9 is the last index.
        val isFound = this.bestMatchPosition > -1 && (this.bestMatchPosition < startPosition || this.bestMatchPosition > endPosition) && endPosition < totalItemCount - 1
        return isFound
    }

    /**
     * The host calls this when it is torn down, so the loading animation does not keep running.
     */
    fun onDestroy() {
        findViewById<OnlyForYouHomeLoadingCV>(R.id.loadingCv)?.stopLoading()
    }

}
